// Stand-in for the User Messaging Platform (a consent service, not served on Maven Central): consent is not required here.
package com.google.android.ump;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
