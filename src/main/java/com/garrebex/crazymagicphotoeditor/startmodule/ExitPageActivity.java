/*
 * Exit screen that fills two grids with app lists held by MainActivity and asks for a Play Store
 * rating when Back is pressed. footerApps feeds listBackData through BackDataAdapter, and backApps
 * feeds listBottomData through BottomDataAdapter. When an in-memory list is empty, its grid falls
 * back to the list stored under its key. The page closes itself when nothing is stored under
 * footerListKey; Back does not close it directly, but the dialog's exit button or Up does.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrebex.crazymagicphotoeditor.R;

public class ExitPageActivity extends AppCompatActivity {
    private ExtendedGridView backGrid, bottomGrid;
    private BackDataAdapter backAdapter;
    private BottomDataAdapter bottomAdapter;

    private void loadData(){
        backGrid = findViewById(R.id.listBackData);
        bottomGrid = findViewById(R.id.listBottomData);

        // footerApps must be non-null, since isEmpty is called on it directly.
        if(!MainActivity.footerApps.isEmpty()){
            if(MainActivity.footerApps.size() > 0){
                backAdapter = new BackDataAdapter(this, MainActivity.footerApps);
                backGrid.setAdapter(backAdapter);
            }
        } else {
            // When the in-memory list is empty, the stored list is used only if it is non-null and
            // non-empty; otherwise this grid gets no adapter and stays empty.
            if(MainActivity.loadAppList(this, MainActivity.footerListKey) != null && MainActivity.loadAppList(this, MainActivity.footerListKey).size() > 0){
                backAdapter = new BackDataAdapter(this, MainActivity.loadAppList(this, MainActivity.footerListKey));
                backGrid.setAdapter(backAdapter);
            }
        }

        if(!MainActivity.backApps.isEmpty()){
            if(MainActivity.backApps.size() > 0){
                bottomAdapter = new BottomDataAdapter(this, MainActivity.backApps);
                bottomGrid.setAdapter(bottomAdapter);
            }
        } else {
            if(MainActivity.loadAppList(this, MainActivity.backListKey) != null && MainActivity.loadAppList(this, MainActivity.backListKey).size() > 0){
                bottomAdapter = new BottomDataAdapter(this, MainActivity.loadAppList(this, MainActivity.backListKey));
                bottomGrid.setAdapter(bottomAdapter);
            }
        }
        // This check looks only at the stored footer list, so the page closes even when the
        // in-memory footerApps has filled the grid.
        if(MainActivity.loadAppList(this, MainActivity.footerListKey) == null){
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back is overridden to open this rating dialog instead of closing the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Rate us on Play Store ");
        builder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the history, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a separate task.
                myAppLinkToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same listing opens through a web
                    // URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        builder.setNeutralButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only this button ends the page; rating and cancel both leave it open.
                finish();
            }
        });
        builder.setIcon(R.drawable.app_logo);
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_finish_lay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            Intent intent = new Intent(ExitPageActivity.this, MainActivity.class);
            // CLEAR_TOP removes any activities above an existing MainActivity in the task, so Up
            // returns to the main screen instead of stacking a new one over this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
