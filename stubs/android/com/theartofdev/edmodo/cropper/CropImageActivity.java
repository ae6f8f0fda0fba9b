// Small replacement of the image-cropper library (not served by any registry here).
// Crops the largest centred x:y rectangle of the source image to a PNG in the cache
// directory and finishes at once with its file Uri (or result code 204 and the error).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /**
     * The library's crop screen lets the user choose the region. This stub shows no screen: it
     * crops the centred rectangle and finishes inside onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try {
            Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
            int x = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 1);
            int y = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 1);
            File file = crop(source, x, y);
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, String.valueOf(e.getMessage()));
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    private File crop(Uri source, int x, int y) throws IOException {
        if (source == null) {
            throw new IOException("No source image");
        }
        if (x <= 0 || y <= 0) {
            x = 1;
            y = 1;
        }
        Bitmap src;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            src = BitmapFactory.decodeStream(in);
        }
        if (src == null) {
            throw new IOException("Cannot decode " + source);
        }

        int width = src.getWidth();
        int height = src.getHeight();
        int w = width;
        int h = (int) ((long) width * y / x);
        if (h > height) {
            h = height;
            w = (int) ((long) height * x / y);
        }
        w = Math.max(1, w);
        h = Math.max(1, h);
        Bitmap cropped = Bitmap.createBitmap(src, (width - w) / 2, (height - h) / 2, w, h);

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return file;
    }
}
