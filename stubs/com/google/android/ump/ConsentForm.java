/*
 * Stand-in for Google's consent SDK (not the real one): consent is required, and the form, when
 * shown, is dismissed at once with consent obtained. The status is kept in the app's preferences.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
