/*
 * Checks MPermission's checks and requests against permissions granted on a Robolectric activity's
 * shadow. Single checks must report granted or denied, and a request must be recorded with its own
 * request code. The multi-permission check must fail with a toast naming the first missing
 * permission, and verifyPermissions must accept only a non-empty result that is all granted.
 */
package com.landalin.wallpapersutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MPermissionTest {

    @Test
    public void checksReportGrantedAndDeniedAndRequestsAskForTheRightCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the camera is granted, so the record check must report false.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        MPermission permission = new MPermission(activity);
        assertTrue(permission.checkPermissionForCamera());
        assertFalse(permission.checkPermissionForRecord());

        assertTrue(permission.requestPermissionForExternalStorage());
        // The shadow keeps the last requested permissions and code, which lets the test check the
        // request without a system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MPermission.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void multiCheckStopsAtTheFirstMissingPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MPermission permission = new MPermission(activity);
        // READ_CONTACTS is not granted, so the check fails and its toast names that permission.
        assertFalse(permission.checkMultiPermission(MPermission.CalldoradoPermissions));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Manifest.permission.READ_CONTACTS + " not granted"));
        // An empty list has nothing missing and passes.
        assertTrue(permission.checkMultiPermission(new String[0]));
    }

    @Test
    public void verifyRejectsAnEmptyOrPartlyDeniedResult() {
        // An empty result, as from a request that returned no answers, counts as not granted.
        assertFalse(MPermission.verifyPermissions(new int[0]));
        assertFalse(MPermission.verifyPermissions(new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(MPermission.verifyPermissions(new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
    }
}
