/*
 * Keeps one static list of runtime permissions, each with a display label and a grant flag, and
 * resolves everything through the Activity passed to the constructor. refreshGrantState fills the
 * list on first use with storage write, camera and phone state, then re-reads every grant flag.
 * requestMissingPermissions refreshes, collects the ungranted names through getNotGranted and asks
 * the system for them under request code 7889. The constructor must run before either static
 * method, because both dereference the stored activity.
 */
package com.valvatec.mod_for_mine12;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.modsunion.mods.forminecraftpe.mod.R;

import java.util.ArrayList;

public class PermissionHelper {
    /**
     * Shared by all instances: each construction replaces it, and the static methods use whichever
     * activity was set last.
     */
    private static Activity activity;
    public static ArrayList<PermissionItem> permissions;

    public PermissionHelper(Activity activity){
        PermissionHelper.activity = activity;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static void requestMissingPermissions() {
        refreshGrantState();

        String[] notGranted = getNotGranted(permissions);

        // Nothing to request when every permission is granted
        if (notGranted == null || notGranted.length <= 0) return;

        String message = activity.getString(R.string.permission_guide);
        for (PermissionItem item: permissions) {
            if (!item.granted) message += "\n    " + item.label;
        }

        // If there is at least one permission is denied by the user
        // Displays dialog for allowing permission.
        activity.requestPermissions(getNotGranted(permissions), 7889);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void refreshGrantState() {

        // The list is built only when it is missing or empty, so repeat calls keep the same items
        // and only refresh their flags.
        if (permissions == null || permissions.size() == 0) {
            permissions = new ArrayList<>();
            // Required Permissions
            permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getString(R.string.permission_write_ex_storage)));
            permissions.add(new PermissionItem(Manifest.permission.CAMERA, activity.getString(R.string.permission_Camera)));
            permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, activity.getString(R.string.permission_phone_state)));
        }

        for (PermissionItem item : permissions) {
            // Check if this permission is granted
            item.granted = activity.checkSelfPermission(item.permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Walks the given list in order and returns the names whose granted flag is false, for example
     * one element when only camera is denied, or a zero-length array when all are granted. It
     * reads the flags as stored, so callers need refreshGrantState first to get current values.
     */
    public static String[] getNotGranted(ArrayList<PermissionItem> permissions) {
        ArrayList<String> temp = new ArrayList<>();
        for (PermissionItem item : permissions) if (!item.granted) temp.add(item.permission);
        return temp.toArray(new String[temp.size()]);
    }

    /**
     * Mutable record pairing a manifest permission name with a label; granted stays false until
     * refreshGrantState sets it.
     */
    public static class PermissionItem {
        public boolean granted;
        public String permission;
        public String label;

        public PermissionItem(String permission, String label) {
            this.permission = permission;
            this.label = label;
        }
    }
}
