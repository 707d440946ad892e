/*
 * Wraps BasePermissions with ready-made permission sets, each with its own request code and, for
 * most, a wording label for the settings dialog. Each check method builds a fresh Builder, keeps
 * it in checkPermissions and starts the request, returning true only if everything was already
 * granted. The activity forwards its permission result to onRequestPermissionsResult here, which
 * reaches only the most recently built Builder. A result from an earlier check is therefore
 * matched against the latest one's request code. The callback is copied into each Builder when it
 * is built, so addCallbackPermission must come before the check call.
 */
package com.galmeza.knockv2.permission;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

public class Permissions {
    /**
     * Each code is used both for the permission request and for the settings-screen activity
     * result, so onActivityResult sees the same value.
     */
    public final static int REQUEST_CODE_CAMERA = 22;
    public final static int REQUEST_CODE_CALL_PHONE = 11;
    public final static int REQUEST_CODE_APP_PERMISSIONS = 33;
    public final static int REQUEST_CODE_WRITE_EXTERNAL = 44;
    public final static int REQUEST_CODE_LOCATION = 45;
    private Activity activity;
    private CallbackPermission callbackPermission;
    private BasePermissions checkPermissions;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public void addCallbackPermission(CallbackPermission callbackPermission) {
        this.callbackPermission = callbackPermission;
    }

    public boolean checkPermissionsCamera() {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();
        // Camera and storage read are requested together under one code, so the callback reports
        // granted only if both are granted.
        checkPermissions = new BasePermissions.Builder(activity).
                addPermission(Manifest.permission.CAMERA).
                addPermission(Manifest.permission.READ_EXTERNAL_STORAGE).
                addRequestCodePermission(REQUEST_CODE_CAMERA).
                addRequestCodeActivityForResult(REQUEST_CODE_CAMERA).
                addShouldShowRequestMessage(wordCommon.getLbPermissionCamera()).
                addCallback(callbackPermission);
        return checkPermissions.requestToAccess();
    }

    public boolean checkPermissionsCallphone() {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();

        checkPermissions = new BasePermissions.Builder(activity).
                addPermission(Manifest.permission.CALL_PHONE).
                addShouldShowRequestMessage(wordCommon.getLbPermissionCallPhone()).
                addRequestCodePermission(REQUEST_CODE_CALL_PHONE).
                addRequestCodeActivityForResult(REQUEST_CODE_CALL_PHONE).
                addCallback(callbackPermission);
        return checkPermissions.requestToAccess();
    }

    public boolean checkPermissionsLocation() {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();

        checkPermissions = new BasePermissions.Builder(activity).
                addPermission(Manifest.permission.ACCESS_FINE_LOCATION).
                addShouldShowRequestMessage(wordCommon.getLbPermissionLocation()).
                addRequestCodePermission(REQUEST_CODE_LOCATION).
                addRequestCodeActivityForResult(REQUEST_CODE_LOCATION).
                addCallback(callbackPermission);
        return checkPermissions.requestToAccess();
    }

    public boolean checkPermissionsApp() {
        GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();

        // Three permissions share one code, and the callback reports granted only if all three are
        // granted. Any permission in the settings list blocks requesting the rest in that call.
        checkPermissions = new BasePermissions.Builder(activity).
                addPermission(Manifest.permission.CALL_PHONE).
                addPermission(Manifest.permission.ACCESS_FINE_LOCATION).
                addPermission(Manifest.permission.READ_PHONE_STATE).
                addShouldShowRequestMessage(wordCommon.getLbPermissionApp()).
                addRequestCodePermission(REQUEST_CODE_APP_PERMISSIONS).
                addRequestCodeActivityForResult(REQUEST_CODE_APP_PERMISSIONS).
                addCallback(callbackPermission);
        return checkPermissions.requestToAccess();
    }

    public boolean checkPermissionWriteExternal() {

        // No message is set, and write storage is neither camera nor call phone, so the dialog
        // falls back to the default text.
        checkPermissions = new BasePermissions.Builder(activity).
                addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                addRequestCodePermission(REQUEST_CODE_WRITE_EXTERNAL).
                addRequestCodeActivityForResult(REQUEST_CODE_WRITE_EXTERNAL).
                addCallback(callbackPermission);
        return checkPermissions.requestToAccess();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Null before any check method has run, in which case results are ignored.
        if (checkPermissions != null) {
            checkPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
