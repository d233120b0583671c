// Stand-in for the User Messaging Platform (a consent service, not served on Maven Central): consent is not required here.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
