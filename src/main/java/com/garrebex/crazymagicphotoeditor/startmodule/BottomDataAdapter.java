package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.Context;

import java.util.ArrayList;

/**
 * Exit page grid of the back apps: icon and name, a tap opens the app's link.
 */
public class BottomDataAdapter extends AppAdapter {

    public BottomDataAdapter(Context context, ArrayList<AppItem> apps) {
        super(context, apps, true, true);
    }
}
