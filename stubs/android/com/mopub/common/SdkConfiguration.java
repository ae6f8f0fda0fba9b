// Stand-in for the MoPub SDK (no ad service here).
// The configuration passed to MoPub.initializeSdk; it holds nothing that is used.
package com.mopub.common;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {

        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
