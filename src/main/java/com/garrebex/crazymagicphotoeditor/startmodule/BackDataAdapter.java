package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.Context;

import java.util.ArrayList;

/**
 * Exit page grid of the footer apps: icon and name, a tap opens the app's link.
 */
public class BackDataAdapter extends AppAdapter {

    public BackDataAdapter(Context context, ArrayList<AppItem> apps) {
        super(context, apps, true, true);
    }
}
