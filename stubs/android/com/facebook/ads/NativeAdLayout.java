// Stand-in for the Facebook Audience Network SDK (no ad service here).
// The container layouts use for a native ad; a plain LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NativeAdLayout extends LinearLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
