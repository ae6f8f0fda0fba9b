/*
 * Shows the shaped result bitmap held in AppData and, when the save button is tapped, writes it as
 * a PNG into the app-named folder on external storage. It then asks the media scanner to index the
 * file and hands the file's path to the sharing screen. AppData.resultBitmap must be set before
 * this activity is created, since both onCreate and savePhoto read it without a null check. The Up
 * button just finishes the activity.
 */
package com.garrebex.crazymagicphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrebex.crazymagicphotoeditor.startmodule.ImageSharingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the shaped photo from AppData.resultBitmap and saves it into the app folder on external
 * storage, the folder the album lists, then opens the sharing screen for the saved file.
 */
public class PhotoWindowEditor_Activity extends AppCompatActivity {

    public void savePhoto() {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name));
        folder.mkdirs();
        // The millisecond timestamp gives every save its own name, so a later save does not
        // overwrite files saved at other times.
        File file = new File(folder, "window_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppData.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, nothing is scanned and the sharing screen is not opened.
            return;
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);

        Intent intent = new Intent(this, ImageSharingActivity.class);
        // ImageSharingActivity reads the saved file's location from this "image_path" extra.
        intent.putExtra("image_path", file.getPath());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_photo_editor);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((ImageView) findViewById(R.id.imgResult)).setImageBitmap(AppData.resultBitmap);
        findViewById(R.id.btnSave).setOnClickListener(v -> savePhoto());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
