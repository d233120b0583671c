// Stand-in for Google Mobile Ads (an ad service, not served on Maven Central): what answered a request; here no mediation adapter.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
