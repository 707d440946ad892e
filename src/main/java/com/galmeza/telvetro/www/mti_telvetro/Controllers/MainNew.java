/*
 * Main screen shown after sign-in: it checks for a stored user and sends anyone not signed in back
 * to SignIn, registers the device for GCM push, then builds a main menu and a side menu whose list
 * positions map directly to click handlers. State is shared through the MyApp application object
 * (current user, sign-in mode, pending push mode) and through a private preferences file holding
 * the registration id and the app version it was issued for. The id is saved only after the
 * backend confirms it, so a failed upload makes the next launch register again. Each navigation
 * starts another screen and finishes this activity.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CheckModeAuthen;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.MenuListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.SideMenuListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.RoundImage;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.PushNotify.Request.PushRegistrationRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.PushNotify.Response.ReceivePushRegistrationResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MenuItem;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.MainView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity that also serves as the drawer callback, swapping a placeholder fragment into the
 * container when a drawer item is picked.
 */
public class MainNew extends AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private MainView view;

    /**
     * Sign-in mode copied from MyApp by getPassedData; 1 and 3 load the profile picture from the
     * user's links, 2 builds it from the username and picks the alternate edit mode.
     */
    private byte       mode;
    /**
     * Item order sets the positions that the click switch in setOnMenuClickEvent relies on.
     */
    private ArrayList<MenuItem> listMenu;
    /**
     * Position 0 is edit profile and position 1 is sign out, matching the side menu click switch.
     */
    private ArrayList<MenuItem> listSideMenu;

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private CharSequence             mTitle;


    public static final String EXTRA_MESSAGE     = "message";
    public static final String PROPERTY_REG_ID   = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Replaced from resources in initializePushNotification before any registration uses it.
     */
    private String SENDER_ID = "Sender-ID";

    private AtomicInteger msgId = new AtomicInteger();
    private Context context;

    /**
     * Either read back from preferences or written by gcm.register on a background thread;
     * sendRegistrationIdToBackend and storeRegistrationId read it afterwards.
     */
    private String regid;

    private final String TAG = "MAIN";
    private boolean isConfirmRecentAppDialogShown = false;
    private boolean isConfirmHomeKeyDialogShown = false;
    private GoogleCloudMessaging gcm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize(){
        // The layout must be in place first, because setDrawerFragment looks up the drawer
        // fragment and drawer layout by id.
        setContentView(R.layout.layout_main_new);
        // backToSignIn only asks the activity to finish, so the steps below are skipped for a
        // user who is not signed in.
        if (!checkIsAlreadySignIn()) {
            backToSignIn();
            return;
        }
        // Runs after checkIsAlreadySignIn because a registration upload reads the current user
        // that the check put into MyApp.
        initializePushNotification();
        view = new MainView(this);
        // Must come before setUpSideMenu, which chooses the profile picture source from mode.
        getPassedData();
        setDrawerFragment();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(R.string.title_main);
            bar.setDisplayHomeAsUpEnabled(true);
        }
        // ***** call these methods before set event (SO important) ******
        setUpMainMenu();
        setUpSideMenu();
        // ***** call these methods before set event (SO important) ******
        setOnMenuClickEvent();
        // Runs after the menus are built; a pending push opens its screen and finishes this
        // activity.
        getPushMode();
        LocationSingleton.getInstance().startLocationUpdates();
    }

    private void setDrawerFragment(){

        // The cast relies on the layout declaring the navigation_drawer fragment.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
    }

    /**
     * Returns true only when a user is stored, its username is non-empty and the sign-in mode is
     * not 9; a null user short-circuits before getAuth is called. On success the mode and user are
     * copied into MyApp, where the rest of this class reads them.
     */
    public boolean checkIsAlreadySignIn() {
        boolean isSignIn = false;
        User user = Utilities.readUser(this);
        byte signInMode = Utilities.getSignInMode(this);
        if (user == null || user.getAuth().getUsername().length() <= 0 || user.getAuth().getUsername().length()
                <= 0 || signInMode == 9) {
            LogManager.showErrorLog("CHECK SIGN-IN", "not already sign in");

        } else {
            isSignIn = true;
            ((MyApp) getApplication()).setSignInMode(signInMode);
            ((MyApp) getApplication()).setCurrentUser(user);
        }
        return isSignIn;
    }

    private void backToSignIn(){
        Intent intent = new Intent(this,SignIn.class);
        startActivity(intent);
        finish();
    }

    /**
     * Push mode 1 opens the claim list and 2 opens car inspection; the mode is reset to 0 first so
     * returning here does not reopen the same screen. Any other value leaves the main menu shown.
     */
    private void getPushMode() {
        int pushMode = ((MyApp)getApplication()).getPushMode();
        LogManager.showErrorLog("PUSH_MODE_ON_MAIN",""+pushMode);
        switch (pushMode){
            case 1:
                ((MyApp)getApplication()).setPushMode(0);
                GoToNAClaim();
                break;
            case 2:
                ((MyApp)getApplication()).setPushMode(0);
                GoToCarInspection();
                break;
            default:
                break;
        }
    }

    /**
     * Registration only starts when no usable id is stored; a stored id counts as unusable if it
     * was saved under another app version. checkPlayServices may show a dialog or finish the
     * activity, and in either case push setup is skipped.
     */
    private void initializePushNotification(){
        SENDER_ID = getResources().getString(R.string.gcm_push_sender_id);
        context = getApplicationContext();
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(this);
            regid = getRegistrationId(context);
            Log.e("PUSH_REG_ID",""+regid);

            // getRegistrationId returns an empty string rather than null for every missing or
            // outdated case, so isEmpty is enough here.
            if (regid.isEmpty()) {
                // if no register id on local storage.
                registerInBackground();
            }
        } else {
            LogManager.showDebugLog(TAG, "No valid Google Play Services APK found.");
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    private boolean checkPlayServices() {
        // A recoverable problem shows the Play Services dialog with request code 9000; an
        // unrecoverable one finishes the activity. Both paths return false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogManager.showDebugLog(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Clear all saved GCM preferences, including the registration id.
     */
    private void clearRegistrationId(){
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        LogManager.showDebugLog(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        // Clears the whole preferences file, so the stored app version and push_mode_key are
        // removed along with the id.
        editor.clear();
        editor.commit();
    }

    /**
     * Stores the registration id and app versionCode in the
     * application's {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration id
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        LogManager.showDebugLog(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        // The version is saved with the id so getRegistrationId can discard the id after an app
        // update.
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit writes synchronously and blocks the calling thread until it is written.
        editor.commit();
    }

    /**
     * Gets the current registration id for application on GCM service, if there is one.
     *
     * @return registration id, or empty string if none is stored or the
     *         app version has changed.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGcmPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            LogManager.showDebugLog(TAG, "Registration not found.");
            return "";
        }
        // Check if app was updated; if so, it must clear the registration id
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            LogManager.showDebugLog(TAG, "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Sends the registration id to the backend and stores it with the app
     * versionCode in the application's shared preferences.
     */
    private void registerInBackground() {
        // gcm.register blocks on the network, so it runs in doInBackground; the upload is then
        // started from that background thread. Only IOException is caught, and the resulting
        // message is logged on the UI thread in onPostExecute.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // gcm is normally set in initializePushNotification, but this falls back to
                    // the application context if it is missing.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    regid = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regid;

                    sendRegistrationIdToBackend();
                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                LogManager.showDebugLog(TAG,msg + "\n");
            }
        }.execute(null, null, null);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The package looks up its own name, so the checked exception is rethrown unchecked
            // instead of being returned as a default.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGcmPreferences(Context context) {
        // The file name is the simple class name, MainNew, regardless of the context passed in, so
        // every preference helper here shares one file.
        return getSharedPreferences(MainNew.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Sends the registration ID to the server over HTTP.
     */
    private void sendRegistrationIdToBackend() {
        // The body combines device details, the signed-in user's auth from MyApp and the
        // registration id, serialized with Gson.
        PushRegistrationRequest pushRegId = new PushRegistrationRequest(
                new Device(MainNew.this),((MyApp)getApplication()).getCurrentUser().getAuth()
                ,""+regid
        );
        LogManager.showDebugLog("Subscb REQ",new Gson().toJson(pushRegId));
        new WebServiceRequestBlueprint(
                MainNew.this,
                "application/json; charset=utf-8",
                Constants.PUSH_SUBSCRIB_URL,
                new Gson().toJson(pushRegId),
                WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The response is handled only after the parent's onPostExecute has run.
                onReceivePushRegistrationResponse(result);
            }
        }.execute();
    }

    private void onReceivePushRegistrationResponse(String response){
        try {
            LogManager.showDebugLog("MAIN PUSH RAW",response);
            // Any parse failure, a null result or a missing success field lands in the catch, so
            // the id stays unsaved and the next launch registers again.
            ReceivePushRegistrationResponse receivePushRegistrationResponse = new Gson().fromJson(response, ReceivePushRegistrationResponse.class);
            // Success is a string comparison with "true"; only then is the id persisted, which
            // stops later launches from registering.
            if (receivePushRegistrationResponse.getResult().getSuccess().equals("true")) {
                // operation success
                LogManager.showDebugLog(TAG,"Push registration OK");
                // Persist the regID - no need to register again.
                storeRegistrationId(context, regid);
            } else {
                // operation failed.
                LogManager.showDebugLog(TAG,"Push registration failed");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads push_mode_key from the same preferences file as the registration id, defaulting to 0.
     */
    private int getPushMode(Context context){
        final SharedPreferences prefs = getGcmPreferences(context);
        return prefs.getInt("push_mode_key",0);
    }

    private void storePushMode(Context context,int mode){
        final SharedPreferences prefs = getGcmPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("push_mode_key",mode);
        editor.commit();
    }

    private void getPassedData() {
        mode = ((MyApp)getApplication()).getSignInMode();
    }

    private void setUpSideMenu() {
        listSideMenu = new ArrayList<MenuItem>();
        listSideMenu.add(new MenuItem(R.drawable.icon_edit_profile, getResources().getString(R.string.sideMenuEditProfile)));
        listSideMenu.add(new MenuItem(R.drawable.icon_sign_out, getResources().getString(R.string.sideMenuSignOut)));
        SideMenuListAdapter sideMenuListAdapter = new SideMenuListAdapter(this, listSideMenu);
        view.sideMenu.listSideMenu.setAdapter(sideMenuListAdapter);

        view.sideMenu.listSideMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        editProfile(mode);
                        break;
                    case 1:
                        signOut();
                        break;
                    case 3:
                        signOut();
                        break;
                    default:
                        break;
                }
            }
        });
        User user = ((MyApp)getApplication()).getCurrentUser();
        // A first name that is null or the literal text "null" gives an empty label; the last name
        // is appended without any check.
        if (user.getFirstName() != null && !user.getFirstName().equals("null")) {
            view.sideMenu.lblSideMenuProfileName.setText(user.getFirstName() + " " + user.getLastName());
        } else {
            view.sideMenu.lblSideMenuProfileName.setText("");
        }


        // The bundled default picture is set first, so it stays visible while a remote image loads
        // or when none is loaded.
        Bitmap before = BitmapFactory.decodeResource(getResources(), R.drawable.img_user_profile);
        view.sideMenu.imageSideMenuProfile.setImageDrawable(new RoundImage(ImageProcess.resizeToSquareImage(before)));
        try {
            // Modes 1 and 3 use the user's link source, mode 2 uses an address built from the
            // username, and other modes keep the default. Exceptions are caught so a failure
            // leaves the default in place.
            if (mode == 1 || mode == 3) {
                if (((MyApp)getApplication()).getCurrentUser().getLinks() != null) {
                    String source = ((MyApp)getApplication()).getCurrentUser().getLinks().getSource();
                    if (source != null) {
                        ImageLoader.getInstance().displayImage(source, view.sideMenu.imageSideMenuProfile, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                // MainNew.this.view is needed because the listener's view
                                // parameter hides the activity field.
                                MainNew.this.view.sideMenu.imageSideMenuProfile.setImageDrawable(new RoundImage(loadedImage));
                            }
                        });
                    }
                }
            } else if (mode == 2) {
                String fbId = ((MyApp)getApplication()).getCurrentUser().getAuth().getUsername();
                ImageLoader.getInstance().displayImage("https://graph.facebook.com/" + fbId + "/picture?type=large", view.sideMenu.imageSideMenuProfile, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Only this branch squares the downloaded bitmap before rounding it; the
                        // link-source branch rounds it as loaded.
                        MainNew.this.view.sideMenu.imageSideMenuProfile.setImageDrawable(new RoundImage(ImageProcess.resizeToSquareImage(loadedImage)));
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        view.sideMenu.viewSideMenuUserInfoSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Mode 2 opens UserEdit in FACEBOOK_MODE and adds a mobile flag when the user has a mobile
     * value; every other mode uses EDIT_PROFILE_MODE. This activity then finishes.
     */
    private void editProfile(byte mode) {
        Intent intent = new Intent(this, UserEdit.class);
        if (mode == 2) {
            intent.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.FACEBOOK_MODE);
            if (((MyApp)getApplication()).getCurrentUser().getMobile() != null) {
                intent.putExtra("mobile", true);
            }
        } else {
            intent.putExtra(UserEdit.USER_EDIT_MODE_KEY, UserEdit.EDIT_PROFILE_MODE);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Adds five items whose positions 0 to 4 match the cases in setOnMenuClickEvent, so adding or
     * reordering items means changing both methods.
     */
    private void setUpMainMenu() {
        listMenu = new ArrayList<MenuItem>();

        listMenu.add(new MenuItem(R.drawable.icon_menu_lert, getResources().getString(R.string.mainCarLert)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_na, getResources().getString(R.string.mainCarClaim)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_inspection, getResources().getString(R.string.mainCarInspection)));
        listMenu.add(new MenuItem(R.drawable.ic_k4k_new, getResources().getString(R.string.text_car_k4k)));
        listMenu.add(new MenuItem(R.drawable.icon_menu_reg, getResources().getString(R.string.mainCarRegister)));
        MenuListAdapter adapter = new MenuListAdapter(this, listMenu);
        view.listMainMenu.setAdapter(adapter);
    }

    private void setOnMenuClickEvent() {
        view.listMainMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adding a car, position 4, is allowed with an incomplete profile; every other
                // item sends the user to profile editing until CheckModeAuthen.profileComplete
                // passes.
                if (CheckModeAuthen.profileComplete(((MyApp)getApplication()).getCurrentUser()) || position==4) {
                    switch (position) {
                        case 0:
                            GoToLert();
                            break;
                        case 1:
                            GoToNAClaim();
                            break;
                        case 2:
                            GoToCarInspection();
                            break;
                        case 3:
                            GoToK4K();
                            break;
                        case 4:
                            GoToAddCar();
                            break;
                        default:
                            break;
                    }
                } else {
                    CheckModeAuthen.editProfile(mode,false,MainNew.this);
                }
            }
        });
    }

    /**
     * Each car-list route passes the target screen under "MODE" and the sign-in mode under "mode",
     * then finishes this activity, so going back from CarList does not return here.
     */
    private void GoToCarInspection(){
        Intent intent = new Intent(MainNew.this, CarList.class);
        intent.putExtra("MODE", CarList.TO_CAR_INSPECTION);
        intent.putExtra("mode",mode);
        startActivity(intent);
        finish();
    }

    private void GoToK4K(){
        Intent intent = new Intent(MainNew.this, CarList.class);
        intent.putExtra("MODE", CarList.TO_CAR_K4K);
        intent.putExtra("mode",mode);
        startActivity(intent);
        finish();
    }

    private void GoToNAClaim(){
        Intent intent = new Intent(MainNew.this, CarList.class);
        intent.putExtra("MODE", CarList.TO_NA_CLAIM);
        intent.putExtra("mode",mode);
        startActivity(intent);
        finish();
    }

    private void GoToLert(){
        Intent intent = new Intent(MainNew.this, CarList.class);
        intent.putExtra("MODE", CarList.TO_LERT);
        intent.putExtra("mode", mode);
        startActivity(intent);
        finish();
    }

    /**
     * Opens AddCarMain with the sign-in mode and COME_FROM_MAIN as its origin.
     */
    private void GoToAddCar(){
        Intent intent = new Intent(MainNew.this, AddCarMain.class);
        intent.putExtra("mode",mode);
        intent.putExtra("comefrom",AddCarMain.COME_FROM_MAIN);
        startActivity(intent);
        finish();
    }

    /**
     * Nothing changes until the positive button is pressed; cancelling only dismisses the dialog.
     */
    private void signOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("โปรดยืนยัน");
        builder.setMessage("คุณต้องการออกจากระบบใช่หรือไม่ ?");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the saved id means the next signed-in launch registers for push again;
                // MyApp's user is replaced with an empty User before Utilities.signOut runs.
                clearRegistrationId();
                ((MyApp)getApplication()).setCurrentUser(new User());
                Utilities.signOut(getApplicationContext());
                Intent intent = new Intent(MainNew.this, SignIn.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Drawer positions are 0-based while section numbers are 1-based, so position 0 becomes
     * section 1.
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
                .commit();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number is passed through the arguments bundle, which the framework
            // restores when it recreates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_main_new, container, false);
            return rootView;
        }
    }

}
