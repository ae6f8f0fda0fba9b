// Stand-in for the Facebook Audience Network SDK (no ad service here).
// An empty view where ad media would play; no media ever plays, so the listener is never called.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
    }
}
