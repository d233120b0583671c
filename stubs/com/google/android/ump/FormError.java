// Stand-in for the User Messaging Platform (a consent service, not served on Maven Central): consent is not required here.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }
}
