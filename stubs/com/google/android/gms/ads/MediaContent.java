// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
