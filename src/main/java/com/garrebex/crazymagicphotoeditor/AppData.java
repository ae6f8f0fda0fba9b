/*
 * Static fields shared between screens: the chosen photo and the cut-out result pass through here
 * instead of intents. The class also holds the fixed list of window shapes and a connectivity
 * check.
 */
package com.garrebex.crazymagicphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppData {
    public static String photoPath;
    public static Uri photoUri;
    /**
     * The shape screen reads photo as its source image and writes its masked output to
     * resultBitmap before the editor opens.
     */
    public static Bitmap photo, resultBitmap;
    /**
     * Thirty-five window drawables in display order; a grid position is used directly as an index
     * into this array.
     */
    public static final Integer[] shapeIds = {R.drawable.window_1, R.drawable.window_2, R.drawable.window_3, R.drawable.window_4, R.drawable.window_5, R.drawable.window_6, R.drawable.window_7, R.drawable.window_8, R.drawable.window_9,
                                R.drawable.window_10, R.drawable.window_11, R.drawable.window_12, R.drawable.window_13, R.drawable.window_14, R.drawable.window_15, R.drawable.window_16, R.drawable.window_17, R.drawable.window_18,
            R.drawable.window_19, R.drawable.window_20, R.drawable.window_21, R.drawable.window_22, R.drawable.window_23, R.drawable.window_24, R.drawable.window_25, R.drawable.window_26, R.drawable.window_27,
            R.drawable.window_28, R.drawable.window_29, R.drawable.window_30, R.drawable.window_31, R.drawable.window_32, R.drawable.window_33, R.drawable.window_34, R.drawable.window_35};


    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

}
