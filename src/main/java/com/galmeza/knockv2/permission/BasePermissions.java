/*
 * Checks a set of Android runtime permissions for an activity. It either asks the system for them
 * or, for ones it judges permanently denied, shows a dialog that leads to the app's settings page.
 * Callers configure a Builder through chained add calls, then call requestToAccess. The activity
 * must forward its permission result to onRequestPermissionsResult, which reports the outcome to
 * the registered callback. PermissionState persists which permissions have been asked before,
 * which is how a first request is told apart from a permanent denial.
 */
package com.galmeza.knockv2.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissions {

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    public abstract boolean requestToAccess();

    public abstract Builder addCallback(CallbackPermission callbackPermission);

    public abstract Builder addPermission(String permission);

    public abstract Builder addShouldShowRequestMessage(String message);

    public abstract Builder addRequestCodePermission(int requestCode);

    public abstract Builder addRequestCodeActivityForResult(int requestCode);


    /**
     * The only implementation. Every add method stores its value and returns this so calls can be
     * chained. The same instance must receive the result, because it holds the request code and
     * the callback.
     */
    public static final class Builder extends BasePermissions {

        /**
         * Fallback request code, used when no nonzero code was added. Results carrying it are also
         * accepted.
         */
        private final int REQUEST_CODE_PERMISSIONS = 999;

        private Activity activity;
        private PermissionState permissionState;
        private CallbackPermission callbackPermission;
        private String shouldShowRequestMessage;

        private int requestCodePermission;
        private int requestCodeActivityForResult;

        private List<String> listPermission;
        /**
         * Both lists are rebuilt by each requestToAccess call: permissions to ask the system for,
         * and permissions treated as permanently denied.
         */
        private List<String> listIsRequestPermissions;
        private List<String> listShouldShowRequestPermissionRationale;

        public Builder(Activity activity) {
            this.activity = activity;
            listPermission = new ArrayList<>();
            listIsRequestPermissions = new ArrayList<>();
            listShouldShowRequestPermissionRationale = new ArrayList<>();
            permissionState = PermissionState.getInstance(activity);

        }

        @Override
        public Builder addCallback(CallbackPermission callbackPermission) {
            this.callbackPermission = callbackPermission;
            return this;
        }

        @Override
        public Builder addPermission(String permission) {
            listPermission.add(permission);
            return this;
        }

        @Override
        public Builder addShouldShowRequestMessage(String shouldShowRequestMessage) {
            this.shouldShowRequestMessage = shouldShowRequestMessage;
            return this;
        }

        @Override
        public Builder addRequestCodeActivityForResult(int requestCodeActivityForResult) {
            this.requestCodeActivityForResult = requestCodeActivityForResult;
            return this;
        }

        @Override
        public Builder addRequestCodePermission(int requestCodePermission) {
            this.requestCodePermission = requestCodePermission;
            return this;
        }

        @Override
        public boolean requestToAccess() {
            // Cleared first so repeated calls on the same builder do not carry over entries from
            // an earlier check.
            listIsRequestPermissions.clear();
            listShouldShowRequestPermissionRationale.clear();
            boolean isPermissionsGranted = false;
            for (int i = 0; i < listPermission.size(); i++) {
                String permission = listPermission.get(i);
                // A missing permission is asked for again if the system says a rationale should be
                // shown, or if it has never been asked before. Saving the state here marks it as
                // asked, so a later denial with no rationale lands in the settings-dialog list.
                if (ContextCompat.checkSelfPermission(activity, listPermission.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    //if denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || !permissionState.getState(permission)) {
                        //not deny forever
                        permissionState.saveState(permission);
                        listIsRequestPermissions.add(permission);
                    } else {
                        //deny forever
                        listShouldShowRequestPermissionRationale.add(permission);
                    }
                }
            }
            // When any permission is in the settings list, the dialog is shown and the else branch
            // is skipped, so permissions in the other list are not requested in this call.
            if (listShouldShowRequestPermissionRationale.size() > 0) {

                CreateDialog customDialog = new CreateDialog(activity);
                GraphWordCommon wordCommon = Wording.getInstance(activity).getWordCommon();
                // Default text. It is replaced by the configured message or, when exactly one
                // permission needs settings and it is camera or call phone, by that permission's
                // wording label.
                String message = "กรุณาเปิดสิทธิ์อนุญาติให้เข้าถึง";
                if (shouldShowRequestMessage != null) {
                    message = shouldShowRequestMessage;
                } else if (listShouldShowRequestPermissionRationale.size() == 1) {
                    String permission = listShouldShowRequestPermissionRationale.get(0);
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        message = wordCommon.getLbPermissionCamera();
                    } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
                        message = wordCommon.getLbPermissionCallPhone();
                    }
                }

                // The first button only closes the dialog. The second opens this app's details
                // page in system settings, and the activity gets requestCodeActivityForResult back
                // when the user returns.
                customDialog.alert2Button(message, "ปฏิเสธ", "อนุญาติ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, requestCodeActivityForResult);
                    }
                });
            } else if (listIsRequestPermissions.size() > 0) {
                // A zero requestCodePermission means none was set, so the 999 fallback is used.
                ActivityCompat.requestPermissions(activity, getStringArrayListIsRequestPermissions(listIsRequestPermissions), requestCodePermission != 0 ? requestCodePermission : REQUEST_CODE_PERMISSIONS);
            }
            // True only when no permission needed asking (all were granted, or none were added).
            // Otherwise false while the request or dialog is pending, with the final answer coming
            // through the callback.
            return (listIsRequestPermissions.size() == 0 && listShouldShowRequestPermissionRationale.size() == 0) ? true : isPermissionsGranted;
        }

        private String[] getStringArrayListIsRequestPermissions(List<String> listIsRequestPermissions) {
            return listIsRequestPermissions.toArray(new String[listIsRequestPermissions.size()]);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results with any other request code are ignored.
            if (requestCode == REQUEST_CODE_PERMISSIONS || requestCode == requestCodePermission) {
                int index = 0;
                boolean isPermissionsGranted = false;
                // Stops at the first denied entry, so the outcome is granted only if every entry
                // is granted. Example: [GRANTED, DENIED] sets true, then false, and breaks, giving
                // denied. Empty arrays leave the flag false and report denied.
                while (index < permissions.length) {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        isPermissionsGranted = true;
                        index++;
                    } else {
                        isPermissionsGranted = false;
                        break;
                    }
                }

                // With no callback set, the outcome is dropped silently.
                if (isPermissionsGranted) {
                    if (callbackPermission != null) {
                        callbackPermission.onPermissionGranted(requestCode);
                    }
                } else {
                    if (callbackPermission != null) {
                        callbackPermission.onPermissionDenied(requestCode);
                    }
                }
            }
        }


    }


}
