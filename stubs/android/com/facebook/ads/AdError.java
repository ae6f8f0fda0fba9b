// Stand-in for the Facebook Audience Network SDK (no ad service here).
// The error handed to NativeAdListener.onError; every load here fails with NO_FILL.
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError();
}
