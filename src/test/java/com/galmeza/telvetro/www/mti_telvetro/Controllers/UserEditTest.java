/*
 * Drives the profile-edit screen on Robolectric, reaching it the way a user does: Run through to
 * the home screen, then a tap on the first main-menu entry. Shared helpers type into the form
 * fields, press the header's next button, and pick an avatar through the source dialog, answering
 * the picker only after the screen has been recreated. One test saves a full profile with two
 * avatar picks, then checks that it is stored and shown again when the screen is reopened from the
 * side menu. The other checks the validation toasts, and that a refusal from the server leaves
 * both the in-memory user and the stored user unchanged. Flow.setUp runs before any launch, so the
 * replacement servers and device state exist first.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.RoundImage;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Completing and editing the profile, reached from the home menu as the app does. */
@RunWith(RobolectricTestRunner.class)
public class UserEditTest {

    /**
     * The test application, used for extra permission grants and for reading back the user the app
     * has stored.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Flow.setUp();
        // Adds camera and storage to the permissions Flow.setUp grants, before any screen is
        // started.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Launches from Run to MainNew, then builds UserEdit from the intent that tapping main-menu
     * position 0 produces; setup() takes it through create, start and resume.
     */
    private ActivityController<UserEdit> openFromHome() throws Exception {
        MainNew home = Flow.launchTo(MainNew.class);
        return Robolectric.buildActivity(UserEdit.class, MainNewTest.click(home, R.id.listMainMenu, 0)).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the name fields with fixed values and the phone and email with the given ones, then
     * presses next; the caller checks what follows (a toast, a dialog or a next activity).
     */
    private static void fill(UserEdit edit, String tel, String email) {
        type(edit, R.id.txtUserRegistrationFirstName, "Somchai");
        type(edit, R.id.txtUserRegistrationLastName, "Jaidee");
        type(edit, R.id.txtUserRegistrationTel, tel);
        type(edit, R.id.txtUserRegistrationEmailNoLogin, email);
        edit.findViewById(R.id.btnHeaderNext).performClick();
    }

    /**
     * Taps the avatar, picks a source in the dialog and answers the started picker, after Android
     * has recreated the screen behind it; the avatar shown after.
     */
    private static Object chooseAvatar(ActivityController<UserEdit> screen, int source, Intent result, byte[] image) throws Exception {
        screen.get().findViewById(R.id.imageUserRegistrationAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // The dialog choice starts a picker for a result; its request code is kept so it can be
        // answered after the recreate.
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        // A camera request carries EXTRA_OUTPUT with the URI to write the photo to. A gallery
        // request has none, so the image bytes go unused for it and the result intent carries the
        // file instead.
        Uri output = picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // the camera app writes where the file provider's "external" root points
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())))) {
                out.write(image);
            }
        }
        // The activity is destroyed and rebuilt before the result arrives, so the new instance
        // returned by screen.get() must handle it, as happens on a device when the picker is in
        // front.
        screen.recreate();
        screen.get().onActivityResult(picker.requestCode, Activity.RESULT_OK, result);
        Object avatar = ((ImageView) screen.get().findViewById(R.id.imageUserRegistrationAvatar)).getDrawable();
        assertTrue(avatar instanceof RoundImage);
        return avatar;
    }

    /**
     * A 64 by 48 JPEG of one solid colour at quality 90, so calls with different colours give
     * distinguishable images for the two picks.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void savesTheProfileWithAnAvatarAndShowsItNextTime() throws Exception {
        ActivityController<UserEdit> screen = openFromHome();

        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(jpeg(Color.BLUE));
        }
        // The gallery answer is an intent whose data is a file URI in the cache directory; no
        // bytes are passed because nothing writes to EXTRA_OUTPUT.
        Object fromGallery = chooseAvatar(screen, R.id.btnChooseFromGallery, new Intent().setData(Uri.fromFile(picked)), null);
        // The camera answer has no result intent: the photo is the red JPEG written at the
        // EXTRA_OUTPUT path, and assertNotSame shows that it replaced the gallery drawable.
        assertNotSame(fromGallery, chooseAvatar(screen, R.id.btnChooseFromCamera, null, jpeg(Color.RED)));

        // A ten-digit phone number passes validation; saving leads on to SignIn, and the stored
        // user then holds the entered values and an avatar source link.
        fill(screen.get(), "0812345678", "somchai@example.com");
        Flow.follow(screen.get(), SignIn.class);
        User saved = Utilities.readUser(app);
        assertEquals("0812345678", saved.getMobile());
        assertEquals("somchai@example.com", saved.getEmail());
        assertEquals("Somchai", saved.getFirstName());
        assertNotNull(saved.getLinks().getSource());

        // Reopened from the side menu's first entry, a fresh UserEdit fills its fields from the
        // saved profile.
        UserEdit again = Flow.start(MainNewTest.click(Flow.launchTo(MainNew.class), R.id.listSideMenu, 0));
        assertEquals("0812345678", ((EditText) again.findViewById(R.id.txtUserRegistrationTel)).getText().toString());
        assertEquals("Jaidee", ((EditText) again.findViewById(R.id.txtUserRegistrationLastName)).getText().toString());
    }

    @Test
    public void refusesAPhoneNumberOfTheWrongLengthAnInvalidEmailAndAServerRefusal() throws Exception {
        // Opening with an empty profile shows an alert asking for the data, before anything is
        // typed.
        UserEdit edit = openFromHome().get();
        assertEquals("กรุณากรอกข้อมูล", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Nine digits is one short of the accepted phone length, so a phone-number toast appears.
        fill(edit, "081234567", "somchai@example.com");
        assertEquals("กรุณากรอกเบอร์โทรศัพท์ของท่าน", ShadowToast.getTextOfLatestToast());
        // An email with nothing after the domain name is refused with its own toast.
        fill(edit, "0812345678", "somchai@example");
        assertEquals("กรุณาตรวจสอบอีเมลอีกครั้ง", ShadowToast.getTextOfLatestToast());

        // the password was changed on another device, so the server refuses the edit
        Authenticate auth = Utilities.readUser(app).getAuth();
        // Posts a password change for the stored credentials straight to the replacement server,
        // so the password the app still holds no longer matches.
        Flow.post("user/password/change", "{\"auth\":" + new Gson().toJson(auth) + ",\"currentPassword\":\"" + auth.getPassword() + "\",\"newPassword\":\"changed\"}");
        fill(edit, "0812345678", "somchai@example.com");
        // Lets the looper run until the edit-failure toast appears, failing after Flow's time
        // limit.
        Flow.until(() -> "ไม่สามารถแก้ไขผู้ใช้งานได้".equals(ShadowToast.getTextOfLatestToast()));
        // The in-memory user keeps its old password and still has no phone, so nothing of the
        // refused edit was applied.
        User current = ((MyApp) app).getCurrentUser();
        assertEquals(auth.getPassword(), current.getAuth().getPassword());
        assertNull(current.getMobile());

        // Once the looper has drained, no next screen has started and the stored user still has no
        // phone.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertNull(Utilities.readUser(app).getMobile());
    }
}
