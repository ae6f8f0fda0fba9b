// Stand-in for the MoPub SDK (no ad service here).
// Why an ad failed to load; here every load fails with NO_FILL.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
