package com.sysalor.ad.admob.requestAd

import com.google.android.gms.ads.AdListener

/**
 * An AdMob banner listener that does nothing, for a banner whose events are no longer wanted.
 */
class AdmobAdListener : AdListener()
