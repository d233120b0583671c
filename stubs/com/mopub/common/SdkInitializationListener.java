package com.mopub.common;

/** Stand-in for the MoPub ad SDK's start-up callback (an ad service, not rebuilt; the SDK is withdrawn). */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
