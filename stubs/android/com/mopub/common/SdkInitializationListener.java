// Stand-in for the MoPub SDK (no ad service here).
// Told by MoPub.initializeSdk when initialisation has finished.
package com.mopub.common;

@FunctionalInterface
public interface SdkInitializationListener {

    void onInitializationFinished();
}
