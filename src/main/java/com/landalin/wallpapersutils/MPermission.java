package com.landalin.wallpapersutils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Wraps runtime permission checks and requests for one Activity. The request codes come back with
 * the result to the activity's onRequestPermissionsResult, so every code must stay distinct.
 */
public class MPermission {

    // Activity
    Activity activity;

    // Permission codes
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int PHONE_STATE_PERMISSION_REQUEST_CODE = 4;
    /**
     * Must not collide with the small codes 1..7 below.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    public static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 5;
    public static final int WRITE_CONTACTS_PERMISSION_REQUEST_CODE = 6;
    public static final int CALLDORADO_PERMISSION_REQUEST_CODE = 7;

    // Permission lists
    public static final String[] CalldoradoPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * The activity serves as the context for checks and toasts and as the target of every request.
     */
    public MPermission(Activity act) {
        activity = act;
    }

    // Check for permissions (single)

    public boolean checkPermissionPhoneState() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else {
            return false;
        }
    }

    public boolean checkPermissionForRecord() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else {
            return false;
        }
    }

    public boolean checkPermissionForExternalStorage() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else {
            return false;
        }
    }

    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) return true;
        else {
            return false;
        }
    }

    // Check for permissions (multiple)
    public boolean checkMultiPermission(String[] permissions) {
        // Stops at the first permission not granted and names it in a toast; an empty array
        // returns true.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, perm + " not granted, please allow it in app settings", Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    // Request for permissions (single)

    public void requestPermissionPhoneState() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            // Show an explanation to the user.
            Toast.makeText(activity, "Read phone state permission needed for Caller ID module. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_REQUEST_CODE);
            // The callback method gets the result of the request.
        }
    }

    /**
     * When a rationale is due, only a toast is shown and no request is made, so no result callback
     * follows on that path.
     */
    public void requestPermissionForRecord() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            // Show an explanation to the user.
            Toast.makeText(activity, "Microphone permission needed for recording. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_PERMISSION_REQUEST_CODE);
            // The callback method gets the result of the request.
        }
    }

    /**
     * Returns true only when the system request was started; false means just the rationale toast
     * was shown and no result will arrive.
     */
    public boolean requestPermissionForExternalStorage() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Show an explanation to the user.
            Toast.makeText(activity, "External Storage permission needed for expot data to SD card. Please allow in App Settings for this functionality.", Toast.LENGTH_LONG).show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the system request was started; false means just the rationale toast
     * was shown.
     */
    public boolean requestPermissionForCamera() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            // Show an explanation to the user.
            Toast.makeText(activity, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            return true;
        }
        return false;
    }

    // Request for multiple permissions
    public void requestMultiPermissions(String[] permissions, int callback) {
        // callback is the request code passed back with the result, for example
        // CALLDORADO_PERMISSION_REQUEST_CODE with CalldoradoPermissions.
        ActivityCompat.requestPermissions(activity, permissions, callback);
    }

    /**
     * An empty result array, as delivered when a request is interrupted, counts as not granted;
     * any denial fails the whole set.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if(grantResults.length < 1){
            return false;
        }

        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
