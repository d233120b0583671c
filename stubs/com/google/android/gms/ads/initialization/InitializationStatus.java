// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): the state after initialization.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
