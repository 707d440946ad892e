/*
 * Syncs master data through the TelveTro SDK and reports the outcome to an optional SyncCallback.
 * check first makes sure a device id is stored in default preferences. It then asks the SDK for
 * changes since the criteria saved by the last successful sync. Insurance companies in the reply
 * are saved to the local database with a path for their logo, which is downloaded in the
 * background. On failure the caller gets false, and a blocking dialog shows the error, offering
 * the Play Store when the cause is CAUSE_UPDATE_APP.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.telvetro.TelveTroError;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.model.MasterDataModel;
import com.telvetro.response.MasterDataResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CheckUpdateApp {

    Activity activity;


    MasterDataModel masterDataModel;
    TelveTroSDK telveTroSDK;
    DatabaseManager databaseManager;


    /**
     * This string is used both as the private preferences file name and as the key of the saved
     * sync criteria inside that file.
     */
    private final String PREF_SYNC_MASTER_DATA = "pref_sync_master_data";
    private String BUTTON = "Update Now";
    private final String CAUSE_UPDATE_APP="9001";

    public CheckUpdateApp(Activity activity) {
        this.activity = activity;
        telveTroSDK = new TelveTroSDK(activity);
        masterDataModel = telveTroSDK.getMasterDataModel();
        databaseManager = new DatabaseManager(activity);
    }

    public void check(final SyncCallback syncCallback) {

        final SharedPreferences prefs = activity.getSharedPreferences(PREF_SYNC_MASTER_DATA, Activity.MODE_PRIVATE);

        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(activity);
        String device_id = prefs1.getString("claim_id_sdk_device_id", "");

        // The ANDROID_ID is stored only when no id is saved yet, so later runs reuse the first
        // value.
        if (device_id.isEmpty()) {
            device_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences.Editor editor = prefs1.edit();
            editor.putString("claim_id_sdk_device_id", device_id);
            editor.apply();
        }

        // An empty criteria string is sent until the first successful sync stores one.
        masterDataModel.sync(prefs.getString(PREF_SYNC_MASTER_DATA, ""), new MasterDataModel.MasterDataCallback() {

            @Override
            public void onSuccess(MasterDataResponse result) {
                if(result.getInsurances()!=null){
                    for (GraphInsuranceCompany comp : result.getInsurances()) {
                        String pathInternal = ImageProcess.getPathOutputBitmapToInternal(activity, "insurance", comp.getId() + ".png");
                        // The download runs on its own thread, so the company is saved with this
                        // path before the file may exist.
                        saveBitmapForLogoPath(pathInternal, comp.getLogo());
                        comp.setLogoPath(pathInternal);
                        databaseManager.saveInsuredComp(comp);
                    }
                }

                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(PREF_SYNC_MASTER_DATA, result.getCriteria());
                edit.apply();

                if (syncCallback != null) {
                    syncCallback.onSyncFinished(true);
                }


            }

            @Override
            public void onFailure(final TelveTroError failure) {

                if (syncCallback != null) {
                    syncCallback.onSyncFinished(false);
                }


                String button = BUTTON;
                // Any cause other than CAUSE_UPDATE_APP, including none, gets the plain OK label.
                // The same test in the click handler decides whether to open the store.
                if(failure.getCause() == null || !failure.getCause().equals(CAUSE_UPDATE_APP)){
                    button = activity.getString(R.string.dialog_ok);
                }

                Alert(activity, failure.getMessage(), button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (failure.getCause() != null && failure.getCause().equals(CAUSE_UPDATE_APP)) {
                            intentToPlayStore();

                        }
                    }
                });
            }
        });
    }


    private void intentToPlayStore(){
        final String appPackageName = activity.getPackageName();
        // Tries the store app's market link first and falls back to the web page when no activity
        // handles it; the activity finishes either way.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        activity.finish();
    }



    private void Alert(Activity activity, CharSequence message, CharSequence negativeButtonText, DialogInterface.OnClickListener negativeButtonListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the
        // button closes it.
        builder.setCancelable(false);
        builder.setNegativeButton(negativeButtonText, negativeButtonListener);
        builder.show();
    }


    private void saveBitmapForLogoPath(final String pathInternal, final String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                ImageLoader loader = ImageLoader.getInstance();
                // loadImage delivers the bitmap asynchronously. It is written to the path only
                // when loading completes, and nothing is saved on failure.
                loader.loadImage(url, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        ImageProcess.saveBitmap(loadedImage, pathInternal);
                    }
                });
            }
        }.start();
    }


    public interface SyncCallback {
        /**
         * check always passes a single Boolean as results[0]: true on success, false on failure.
         */
        void onSyncFinished(Object... results);
    }


}
