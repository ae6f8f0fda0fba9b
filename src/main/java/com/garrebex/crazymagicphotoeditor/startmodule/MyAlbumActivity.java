/*
 * Shows the images saved in the app's folder on external storage as a grid, with a text in place
 * of the grid when there are none, and a banner ad below. scanImagePaths fills the static
 * imagePaths once in onCreate. The adapter's delete callback and the grid's tap both read this
 * same list by position, and confirmDelete removes from it. A tap opens ImageSharingActivity with
 * the chosen path in the image_path extra.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrebex.crazymagicphotoeditor.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.util.ArrayList;

public class MyAlbumActivity extends AppCompatActivity {

    GridView albumGrid;
    TextView emptyText;
    AlbumAdapter albumAdapter;
    LinearLayout adContainer;

    /**
     * Static and replaced on each onCreate. The adapter is built over this same list, so removing
     * a path here and notifying the adapter drops its cell.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Asks before deleting. No just closes the dialog, and because the dialog is cancelable a tap
     * outside also dismisses it.
     */
    public void confirmDelete(final String path) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure to delete ?");


        alertDialogBuilder
                .setCancelable(true);


        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, delete the image
                // and refresh the album
                System.out.println("DD-" + path);
                // The path leaves the shared list only once the file is deleted, and the media
                // scan then refreshes the store for that path.
                if (new File(path).exists() && new File(path).delete()) {
                    imagePaths.remove(path);
                    MediaScannerConnection.scanFile(MyAlbumActivity.this, new String[]{path}, null, null);


                    // Swaps the grid for the empty text when the last image is removed.
                    if (imagePaths.size() > 0) {
                        emptyText.setVisibility(View.GONE);
                        albumGrid.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        albumGrid.setVisibility(View.GONE);
                    }

                    albumAdapter.notifyDataSetChanged();


                }
            }
        });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.cancel();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * The banner view is added to the container right away, but the container is made visible only
     * when an ad loads; a failed load changes nothing on screen.
     */
    public void loadBannerAd() {
        MoPubView moPubView = new MoPubView(this);
        moPubView.setAdUnitId(getString(R.string.mopub_banner));
        adContainer.addView(moPubView);

        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                // Ad has loaded successfully

                adContainer.setVisibility(View.VISIBLE);
                System.out.println("B==1");
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                System.out.println("B==2");

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("B==3");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("B==4");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("B==5");
            }
        });

        moPubView.loadAd();
    }

    /**
     * Lists only the direct children of the folder named after the app, and subfolders are logged
     * but not searched. A name counts when it contains .jpg, .jpeg, .png or .gif anywhere. Files
     * of 1024 bytes or less are left out, so a 900-byte photo.jpg is skipped. A missing folder
     * makes listFiles return null, which gives an empty list.
     */
    public ArrayList<String> scanImagePaths() {
        ArrayList<String> imagePaths = new ArrayList<>();
        File listFile[];
        File root = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));

        listFile = root.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isFile()) {
                    System.out.println("File " + listFile[i].getName());

                    if (listFile[i].getName().contains(".jpg") || listFile[i].getName().contains(".jpeg") || listFile[i].getName().contains(".png") || listFile[i].getName().contains(".gif"))
                        if (listFile[i].length() > 1024) {
                            imagePaths.add(listFile[i].getPath());
                        }
                } else if (listFile[i].isDirectory()) {
                    System.out.println("Directory " + listFile[i].getName());
                }

            }
        }

        return imagePaths;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.lay_myalbum);




        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        albumGrid = findViewById(R.id.gridViewAlbum);
        emptyText = findViewById(R.id.txtNoImages);
        adContainer = findViewById(R.id.layoutAdmob);
        // The grid adapter is created only when at least one image is found; otherwise only the
        // empty text shows.
        imagePaths = scanImagePaths();

        if (imagePaths.size() > 0) {
            emptyText.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
            albumAdapter = new AlbumAdapter(this, imagePaths, new AlbumAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int i) {
                    // The adapter reports a position, which is turned into a path through the
                    // shared list.
                    confirmDelete(imagePaths.get(i));
                }
            });
            albumGrid.setAdapter(albumAdapter);
        } else {
            albumGrid.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        loadBannerAd();

        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // CLEAR_TOP clears any screens above an existing sharing screen in the task
                // instead of stacking another on top.
                Intent intent = new Intent(MyAlbumActivity.this, ImageSharingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("image_path", imagePaths.get(position));
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow, enabled in onCreate, just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
