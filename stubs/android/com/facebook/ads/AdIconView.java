// Stand-in for the Facebook Audience Network SDK (no ad service here).
// An empty view used in layouts where the ad icon would go; it never shows anything.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
