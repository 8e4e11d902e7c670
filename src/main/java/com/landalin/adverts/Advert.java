/*
 * Chooses and drives one ad network for an activity. The constructor opens the app's private
 * preferences and passes the static adNetwork value to initAds, which builds an Admob and/or AdFox
 * object. In the combined mode the locale's country picks AdFox for "RU" and AdMob otherwise.
 * AdMob starts at once only when a stored "npa" of "0" exists; otherwise a UMP consent check runs
 * first and may show a form before AdMob starts. The show and hide methods then dispatch to
 * whichever object exists, and interstitials are throttled by a stored timestamp.
 */
package com.landalin.adverts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class Advert {

    public final static int AD_MOB     = 1001;
    public final static int AD_FOX     = 1002;
    public final static int APPODEAL   = 1003;
    public final static int UNITY_ADS  = 1004;
    public final static int TAPX_ADS   = 1005;
    public final static int IRONSOURCE_ADS = 1006;
    public final static int ADFOX_ADMOB = 1007;
    public final static int INMOBI      = 1008;
    public final static int EPOM        = 1009;
    public final static int ADNETWORK1  = 1010;
    public final static int ADNETWORK2  = 1011;
    public final static int ADNETWORK3  = 1012;
    public final static int ADNETWORK4  = 1013;
    public final static int ALL         = 1019;
    public final static int NO_ADS         = 1020;

    /**
     * Static, so initAds overwrites the choice for every Advert instance, and all the dispatch
     * methods branch on it.
     */
    public static int adNetwork = ADFOX_ADMOB;

    /**
     * In milliseconds: 30000 is the 30 seconds that showInterstitial requires since
     * "ad_showed_time".
     */
    public final static int ADS_PERIOD = 30000;//show ADS once per 30 sec

    public final static boolean DEMO_MODE = false;

    SharedPreferences prefs;

    Admob admob;

    ConsentForm[] consentForm;

    private ConsentInformation consentInformation;

    MyAds myAds;

    AdFox adFox;

    Activity activity;

    /**
     * Needs the prefs_name string resource; ad setup starts here, so the show methods rely on this
     * constructor having run.
     */
    public Advert(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences(activity.getString(R.string.prefs_name), Context.MODE_PRIVATE);
        initAds(activity, adNetwork);
    }
    /**
     * Compares only the country part of the configuration locale, ignoring case: a device set to
     * Russian in Ukraine reports "UA" and gives false. It is re-evaluated on every dispatch, not
     * only at init.
     */
    public Boolean isRussian() {

        return activity.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("RU");

    }

    /**
     * Creates MyAds for every network, but ad objects only for AD_MOB, ADFOX_ADMOB and AD_FOX; any
     * other value leaves both admob and adFox null.
     */
    private void initAds(Activity activity, int adNetwork) {
        this.adNetwork = adNetwork;

        Log.e("isRussian= ", isRussian().toString());
        myAds = new MyAds(this.activity);

        if (adNetwork == AD_MOB) {

            admob = new Admob(activity);
            admob.initAdmob();

        } else if (adNetwork == ADFOX_ADMOB) {

            if (isRussian()) {
                adFox = new AdFox(activity,false);
                adFox.initInterstitial();
            } else {
                // getString falls back to "0" when the key is absent, so the contains check below
                // is what separates a stored "0" from a first launch.
                String npa = prefs.getString("npa", "0");
                Log.e("ADMOB.npa= ", npa);

                // A missing key or a stored "1" both lead to the consent check, so only a stored
                // "0" skips UMP.
                if(prefs.contains("npa") && npa.equals("0")) {
                    Log.e("ADMOB= ", "INIT");
                    admob = new Admob(activity);
                    admob.initAdmob();
                }
                else checkGPRDStatus(this.activity);

            }

        } else if (adNetwork == AD_FOX) {

            adFox = new AdFox(activity,false);
            adFox.initInterstitial();
        }
    }

    private void finishActivity(boolean closeAfter) {
        if (closeAfter) activity.finish();
    }

    /**
     * Example: a timestamp stored 10000 ms ago gives 10000 < 30000, so no ad is shown and the
     * activity only finishes if closeAfter is set. With no stored time the default 0 makes the gap
     * huge, so the first call proceeds. closeAfter is passed on to the ad object.
     */
    public void showInterstitial(boolean closeAfter) {

        if (adNetwork == NO_ADS) {
            finishActivity(closeAfter);
            return;
        }

        long adShowedTime = prefs.getLong("ad_showed_time", 0);
        long adPeriod = System.currentTimeMillis() - adShowedTime;

        if (adPeriod < ADS_PERIOD) {
            finishActivity(closeAfter);
            return;
        }



        if (adNetwork == AD_MOB) {

            admob.showInterstitial(closeAfter);

        } else if (adNetwork == ADFOX_ADMOB) {

            // While consent is pending or has failed, admob is still null here, so the caller only
            // gets the requested finish.
            if (isRussian()) adFox.showInterstitial(closeAfter);
            else if (admob != null) admob.showInterstitial(closeAfter);
            else finishActivity(closeAfter);

        } else if (adNetwork == AD_FOX) {

            adFox.showInterstitial(closeAfter);
        }
    }
    /**
     * The AD_MOB and AD_FOX branches require the object that initAds created for that mode; only
     * the combined mode checks admob for null.
     */
    public void showSmallBanner() {
        if (adNetwork == AD_MOB) {
            admob.initBanner(0);
        } else if (adNetwork == ADFOX_ADMOB) {

            if (isRussian()){
                adFox.initSmallBanner();
                adFox.showBanner();
            }
            else if (admob != null)admob.initBanner(0);

        } else if (adNetwork == AD_FOX) {
            adFox.initSmallBanner();
            adFox.showBanner();
        }
    }

    /**
     * Branches on the argument, not the field, but the objects it uses come from initAds for the
     * field's mode, so the argument must match that mode.
     */
    public void showBanner(int adNetwork) {
        if (adNetwork == AD_MOB) {
            admob.initBanner(0);
        } else if (adNetwork == ADFOX_ADMOB) {
            if (isRussian()){
                adFox.initBanner(0);
                adFox.showBanner();
            }
            else if (admob != null)admob.initBanner(0);
        } else if (adNetwork == AD_FOX) {
            adFox.initBanner(0);
            adFox.showBanner();
        }
    }

    public void showBanner() {
        showBanner(adNetwork);
    }

    public void hideBanner() {
        if (adNetwork == AD_MOB) {

            if (admob != null) admob.hideBanner();

        } else if (adNetwork == ADFOX_ADMOB) {

            if (isRussian()) adFox.hideBanner();
            else if (admob != null) admob.hideBanner();

        } else if (adNetwork == AD_FOX) {
            adFox.hideBanner();
        }
    }

    /**
     * Clears UMP's stored consent and writes "1", so the next initAds in combined mode goes
     * through checkGPRDStatus again. Needs consentInformation, which is only set by
     * checkGPRDStatus.
     */
    private void resetGDPR() {
        consentInformation.reset();
        prefs.edit().putString("npa", "1").apply();


    }

    /**
     * Asks UMP for the current consent status. The form is loaded while consent is required;
     * otherwise AdMob starts at once. Update and form-load failures are only logged, which leaves
     * admob null.
     */
    private void checkGPRDStatus(Activity activity) {

        // Tells UMP that the user is not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // Kept in the field because loadForm and its callbacks read the status from it, so
        // loadForm only works after this line.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()
                                && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            Log.e("UMP_ADMOB_CHECK","FORM AVALABE");
                            loadForm();
                        } else {
                            admob = new Admob(activity);
                            admob.initAdmob();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Handle the error.
                        Log.e("onConsentInfoUpdateFailure.UMP_ADMOB_CHECK",formError.getMessage());
                    }
                });
    }
    /**
     * Either dismissal outcome saves an "npa" value and starts a fresh Admob, then reloads the
     * form. The reloaded form is shown only if the status is still REQUIRED.
     */
    public void loadForm() {

        // A one-slot array so the anonymous listener can store the form. It hides the field of the
        // same name.
        final ConsentForm[] consentForm = new ConsentForm[1];

        UserMessagingPlatform.loadConsentForm(activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        consentForm[0] =form;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            form.show(activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Handle dismissing the form.
                                            if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                Log.e("UMP_ADMOB_CHECK","OBTAINED");
                                                // Saving "0" lets the next initAds start AdMob
                                                // directly without the consent check.
                                                prefs.edit().putString("npa", "0").apply();
                                                admob = new Admob(activity);
                                                admob.initAdmob();
                                            }
                                            else {
                                                Log.e("UMP_ADMOB_CHECK","not OBTAINED");
                                                // Saving "1" starts AdMob now but sends the next
                                                // launch through the consent check again.
                                                prefs.edit().putString("npa", "1").apply();
                                                admob = new Admob(activity);
                                                admob.initAdmob();
                                            }

                                            loadForm();

                                        }
                                    });
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        // Handle the error.
                        Log.e("onConsentFormLoadFailure.UMP_ADMOB_CHECK",formError.getMessage());
                    }
                }
        );
    }
}
