/*
 * Drives the launcher activity Run against the replacement servers started by Flow.setUp. It
 * covers the permission request, master-data sync with removal of old images, a forced update, a
 * failed sync, anonymous sign-in, and push messages that open a car list. Some tests change system
 * properties that steer the run (the server base URL and a minimum app version) and restore them
 * in finally, so later tests see the defaults. Dialogs and next screens appear only after server
 * calls, so awaitDialog and Flow's waits let the main looper run until they show.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.PushNotification.GcmIntentService;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Controllers.CarList;
import com.galmeza.telvetro.www.mti_telvetro.Controllers.MainNew;
import com.galmeza.telvetro.www.mti_telvetro.Controllers.SignIn;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Start-up, automatic sign-in and push, from the launcher activity Run. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Flow.setUp();
    }

    @Test
    public void startAsksForPermissionsSyncsMasterDataAndOpensSignIn() throws Exception {
        // An image is left in the app's media folder before the start; after sign-in is reached
        // the test expects it to be gone.
        File old = new File(ImageProcess.getRootOutputMediaFile(), "old.jpg");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());

        // All three permissions that Flow.setUp granted are denied, so Run has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Run run = Flow.start(new Intent(app, Run.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(run).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        // After the looper runs, Robolectric records the request as a started activity with the
        // platform's permission-request action.
        ShadowLooper.idleMainLooper();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(run).getNextStartedActivity().getAction());
        // Grants the permissions and then reports the result by hand, as the system would after
        // the user accepts all three.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        run.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // With the permissions granted the start syncs and moves on to SignIn; by then the old
        // image is deleted and the sync preference is no longer empty.
        Flow.follow(run, SignIn.class);
        assertFalse(old.exists());
        assertNotEquals("", app.getSharedPreferences("pref_sync_master_data", Context.MODE_PRIVATE).getString("pref_sync_master_data", ""));
        String logo;
        // Reads insurer code 1 from the synced table; its logo file is downloaded afterwards, so
        // the test waits for it to exist and then checks that it is not empty.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("telvetro").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT insured_name, logo_internal_path FROM insured_comp WHERE insured_code = ?", new String[]{"1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Insurance Company 01", c.getString(0));
            logo = c.getString(1);
        }
        Flow.waitFor(() -> new File(logo).exists());
        assertTrue(new File(logo).length() > 0);
    }

    @Test
    public void forcedUpdateStopsTheStartAndOffersTheStore() throws Exception {
        // A minimum version of 99.0 is set high enough that the installed app falls below it, so
        // the start must stop.
        System.setProperty("telvetro.minAppVersion", "99.0");
        try {
            Run run = Flow.start(new Intent(app, Run.class));
            AlertDialog dialog = awaitDialog();
            // The update dialog cannot be cancelled, and no next screen starts while it shows.
            assertEquals("Update Now", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            assertNull(shadowOf(run).getNextStartedActivity());

            // Tapping update opens this package's store page and finishes Run.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(run).getNextStartedActivity().getDataString());
            assertTrue(run.isFinishing());
        } finally {
            System.clearProperty("telvetro.minAppVersion");
        }
    }

    @Test
    public void anotherSyncFailureShowsTheServersMessageAndStays() throws Exception {
        String server = System.getProperty("telvetro.server");
        // Appending elsewhere/ to the base URL sends the sync to a path the replacement server
        // does not know, and the server's error text is shown as the dialog message.
        System.setProperty("telvetro.server", server + "elsewhere/");
        try {
            Run run = Flow.start(new Intent(app, Run.class));
            AlertDialog dialog = awaitDialog();
            assertEquals("Unknown path elsewhere/master/sync", shadowOf(dialog).getMessage().toString());
            assertEquals(app.getString(R.string.dialog_ok), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            // Pressing OK only closes the dialog: Run starts nothing and stays open.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(run).getNextStartedActivity());
            assertFalse(run.isFinishing());
        } finally {
            System.setProperty("telvetro.server", server);
        }
    }

    /**
     * Lets the looper run until an alert dialog shows or Flow's limit passes, then returns the
     * latest one, which is null on timeout.
     */
    private static AlertDialog awaitDialog() {
        Flow.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signsInAnonymouslyOnceThenGoesStraightHome() throws Exception {
        // The first launch signs in as a guest user, stores it and sets sign-in mode 1.
        Flow.launchTo(MainNew.class);
        User user = Utilities.readUser(app);
        assertTrue(user.getAuth().getUsername().startsWith("guest"));
        assertEquals(1, Utilities.getSignInMode(app));

        // A second start goes through SignIn straight to MainNew with the same guest username, so
        // no new guest account is made.
        Run again = Flow.start(new Intent(app, Run.class));
        Flow.follow(Flow.follow(again, SignIn.class), MainNew.class);
        assertEquals(user.getAuth().getUsername(), Utilities.readUser(app).getAuth().getUsername());
    }

    @Test
    public void registersForPushAndOpensTheListOfAMessage() throws Exception {
        MainNew home = Flow.launchTo(MainNew.class);
        // Push registration logs under the MAIN tag once the server answers; the wait gives it
        // time, and the assert fails if it never logged.
        Flow.waitFor(() -> ShadowLog.getLogsForTag("MAIN").toString().contains("Push registration OK"));
        assertTrue(ShadowLog.getLogsForTag("MAIN").toString().contains("Push registration OK"));
        assertNotEquals("", home.getSharedPreferences("MainNew", Context.MODE_PRIVATE).getString(MainNew.PROPERTY_REG_ID, ""));

        // Message type na opens the car list in mode 1, and type isp opens it in mode 4.
        assertEquals(1, openPush("na"));
        assertEquals(4, openPush("isp"));
    }

    /** A GCM message of the type through receiver, service and notification; the CarList mode it opens. */
    private byte openPush(String type) throws Exception {
        // Sent the way GCM delivers a message; the receiver is expected to hand it to
        // GcmIntentService.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", type).putExtra("message", "Status changed"));
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the service is built and run here by hand.
        Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent opens SignIn, which leads on to MainNew, and MainNew
        // then starts CarList.
        Intent open = shadowOf(shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals(SignIn.class.getName(), open.getComponent().getClassName());
        Intent list = Flow.next(Flow.follow(Flow.start(open), MainNew.class));
        assertEquals(CarList.class.getName(), list.getComponent().getClassName());
        // MODE is read as a byte, with 0 when the extra is missing.
        return list.getByteExtra("MODE", (byte) 0);
    }
}
