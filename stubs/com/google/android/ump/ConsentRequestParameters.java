/*
 * Stand-in for Google's consent SDK (not the real one): consent is required, and the form, when
 * shown, is dismissed at once with consent obtained. The status is kept in the app's preferences.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
