// Stand-in for the Facebook Audience Network SDK (no ad service here).
// addTestDevice does nothing, as there are no ad requests to mark as tests.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
