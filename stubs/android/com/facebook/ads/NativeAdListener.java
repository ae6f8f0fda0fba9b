// Stand-in for the Facebook Audience Network SDK (no ad service here).
// Callbacks for a native ad; here only onError is ever called, with AdError.NO_FILL.
package com.facebook.ads;

public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
