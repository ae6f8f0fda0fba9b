// Stand-in for the MoPub SDK (no ad service here).
// initializeSdk has nothing to set up, so it reports the end of initialisation at once.
package com.mopub.common;

import android.content.Context;

public final class MoPub {

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
