/*
 * Checks and requests Android runtime permissions for one Activity. The check methods return true
 * only for PERMISSION_GRANTED. A request method either shows a rationale toast, when the system
 * reports that the permission was refused before, or asks the system with a fixed request code.
 * The answer arrives in the Activity's onRequestPermissionsResult, where that code tells the
 * requests apart and verifyPermissions can judge the grant results.
 */
package com.landalin.advert;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class MPermission {
    /**
     * Request codes echoed back to onRequestPermissionsResult; each request method passes its own
     * so the caller can tell which permission was answered.
     */
    public static final int RECORD_PERMISSION_REQUEST_CODE = 1;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int PHONE_STATE_PERMISSION_REQUEST_CODE = 4;
    public static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 5;
    public static final int WRITE_CONTACTS_PERMISSION_REQUEST_CODE = 6;

    Activity activity;

    public MPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionPhoneState() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForRecord() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForExternalStorage() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissionForCamera() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stops at the first permission not granted, toasts its name and returns false; an empty array
     * returns true because the loop never runs.
     */
    public boolean checkMultiPermission(String[] permissions){
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                String message = permission + " not granted, please allow it in app settings";
                Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                toast.show();
                return false;
            }
        }
        return true;
    }

    public void requestPermissionPhoneState() {
        // A true rationale result means the user refused before; only a toast is shown and no
        // request is made, so the user has to grant it in app settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
            String message = "Read phone state permission needed for Caller ID module. Please allow in App Settings for additional functionality.";
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            toast.show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, MPermission.PHONE_STATE_PERMISSION_REQUEST_CODE);
        }
    }

    public void requestPermissionForRecord() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
            String message = "Microphone permission needed for recording. Please allow in App Settings for additional functionality.";
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            toast.show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, MPermission.RECORD_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Returns false when only the rationale toast was shown and true when a request was sent; true
     * does not mean granted, since the answer comes later in onRequestPermissionsResult.
     */
    public boolean requestPermissionForExternalStorage() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String message = "External Storage permission needed for expot data to SD card. Please allow in App Settings for this functionality.";
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MPermission.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            return true;
        }
    }

    /**
     * Same contract as requestPermissionForExternalStorage, using CAMERA_PERMISSION_REQUEST_CODE.
     */
    public boolean requestPermissionForCamera() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            String message = "Camera permission needed. Please allow in App Settings for additional functionality.";
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
            toast.show();
            return false;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, MPermission.CAMERA_PERMISSION_REQUEST_CODE);
            return true;
        }
    }

    /**
     * Makes no rationale check and takes the request code from the caller, which must match it in
     * onRequestPermissionsResult.
     */
    public void requestMultiPermissions(String[] perms, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                                    perms,
                                    requestCode);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which the system delivers when a request is cancelled, counts as
        // not granted.
        if (grantResults.length < 1) {
            return false;
        }

        // Every entry must be granted; for example, {GRANTED, DENIED} returns false at the second
        // element.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
