/*
 * Launcher splash activity that asks for the app's runtime permissions through the Permissions
 * helper. Once they are granted, it initialises the TelveTro SDK and clears the media output
 * folder. It then either opens SignIn straight away when a push mode is set, or first runs the
 * master data sync and opens SignIn only if that succeeds. Denied permissions close the activity.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CheckUpdateApp;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Controllers.SignIn;
import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.telvetro.TelveTroSDK;

public class Run extends Activity implements CallbackPermission {

    private Permissions permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        permissions = new Permissions(this);
        permissions.addCallbackPermission(this);
        // When everything is already granted, initApp runs now; otherwise it runs later from
        // onPermissionGranted.
        if (permissions.checkPermissionsApp()){
            initApp();
        }
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string instead of reading the device id when READ_PHONE_STATE is not
        // granted.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String imei = tm.getDeviceId();
        return imei;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the helper can call back onPermissionGranted or
        // onPermissionDenied.
        this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        initApp();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        finish();
    }

    private void initApp(){
        // The SDK is initialised before CheckUpdateApp builds its own TelveTroSDK instance.
        initSDK();
        ImageProcess.deleteOutputMediaFile(ImageProcess.getRootOutputMediaFile());
        // getPushMode already starts SignIn for push modes, so true here only means the sync is
        // skipped.
        if (this.getPushMode() == false){
            CheckUpdateApp checkUpdateApp = new CheckUpdateApp(this);
            MyApp myApp = (MyApp) getApplication();
            myApp.initialize();
            checkUpdateApp.check(new CheckUpdateApp.SyncCallback() {
                @Override
                public void onSyncFinished(Object... results) {
                    boolean status = (boolean) results[0];
                    // After a failed sync the activity stays open behind the error dialog that
                    // CheckUpdateApp shows.
                    if (status){
                        RunApp();
                    }
                }
            });
        }
    }

    private boolean getPushMode(){
        int pushMode = ((MyApp) getApplication()).getPushMode();
        LogManager.showErrorLog("PUSH_MODE_ON_MAIN",pushMode+"");
        // Modes 1 and 2 both open SignIn at once; any other value, including 0, returns false.
        switch (pushMode){
            case 1:
                RunApp();
                return true;
            case 2:
                RunApp();
                return true;
        }
        return false;
    }

    public void RunApp() {
        startActivity(new Intent(Run.this, SignIn.class));
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    private void initSDK() {
        String appVersion;
        try {
            // Any failure reading the package info only leaves an empty version string, and
            // startup continues.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }catch (Exception e){
            e.printStackTrace();
            appVersion = "";
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The defaults are TH and en-US until these preference keys are written.
        String countryCode = prefs.getString("claim_id_sdk_country", "TH");
        String language = prefs.getString("claim_id_sdk_language", "en-US");
        TelveTroSDK.SDKMode mode;
        // Any build mode string other than production selects the developer SDK mode.
        if(BuildAppMode.MODE.equals("production")){
           mode = TelveTroSDK.SDKMode.Production;
        }else {
           mode = TelveTroSDK.SDKMode.Developer;
        }
        // System property telvetro.server points the SDK at another server; without it the mode picks the address.
        String server = System.getProperty("telvetro.server");
        if (server != null) {
            TelveTroSDK.init(mode, this, "YOUR_TELVETRO_APP_ID", appVersion, countryCode, language, server);
        } else {
            TelveTroSDK.init(mode, this, "YOUR_TELVETRO_APP_ID", appVersion, countryCode, language);
        }
    }
}
