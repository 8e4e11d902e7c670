/*
 * Stand-in for Google's consent SDK (not the real one): consent is required, and the form, when
 * shown, is dismissed at once with consent obtained. The status is kept in the app's preferences.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final String PREFS = "consent_stand_in";
    private static final String STATUS = "status";

    public static ConsentInformation getConsentInformation(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 final OnConsentInfoUpdateSuccessListener success,
                                                 OnConsentInfoUpdateFailureListener failure) {
                if (getConsentStatus() == ConsentStatus.UNKNOWN) setStatus(prefs, ConsentStatus.REQUIRED);
                post(success::onConsentInfoUpdateSuccess);
            }

            @Override
            public boolean isConsentFormAvailable() {
                // Always true in this stub; the real SDK reports a form as available only when one
                // exists for the user after an info update.
                return true;
            }

            @Override
            public int getConsentStatus() {
                return prefs.getInt(STATUS, ConsentStatus.UNKNOWN);
            }

            @Override
            public void reset() {
                setStatus(prefs, ConsentStatus.UNKNOWN);
            }
        };
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final ConsentForm form = (activity, listener) -> {
            setStatus(prefs, ConsentInformation.ConsentStatus.OBTAINED);
            listener.onConsentFormDismissed(null);
        };
        // The failure listener is never called here, while the real SDK calls it when the form
        // cannot be loaded.
        post(() -> success.onConsentFormLoadSuccess(form));
    }

    private static void setStatus(SharedPreferences prefs, int status) {
        prefs.edit().putInt(STATUS, status).apply();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
