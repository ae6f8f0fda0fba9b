// Stand-in for the Facebook Audience Network SDK (no ad service here).
// An empty view where the ad choices icon would go; setIconColor does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    public void setIconColor(int color) {
    }
}
