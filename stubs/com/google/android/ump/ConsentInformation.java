// Stand-in for the User Messaging Platform (a consent service, not served on Maven Central): consent is not required here.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    /** Consent is not required, so ads may be requested. */
    public boolean canRequestAds() {
        return true;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
