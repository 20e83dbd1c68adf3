package com.example.mycvmakerapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

public class Utils {

    /**
     * Request code of the storage permission asked for here; the template screens answer it in
     * onRequestPermissionsResult by opening the camera or the gallery that was picked.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * True when the app may read the picked image, as ParentASActivity.checkPermission decides for
     * storage. Otherwise the permission is requested from the activity that context is, under the
     * code above, and false is returned.
     */
    public static boolean checkPermission(final Context context) {
        return ParentASActivity.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE, (Activity) context);
    }
}
