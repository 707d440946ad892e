package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Shared steps of the car tests: the replacement server, a signed-in user, waiting for replies. */
abstract class CarTestSupport {

    MyApp app;
    User user;

    /** Starts the server, prepares the app as Run does and stores a new user as SignIn does. */
    void signIn() throws Exception {
        Flow.setUp();
        app = (MyApp) RuntimeEnvironment.getApplication();
        app.initialize();
        JsonObject reply = post("user/sign-in", "{\"auth\":null}");
        user = new Gson().fromJson(reply.get("user"), User.class);
        user.setFirstName("Somchai");
        user.setLastName("Jaidee");
        user.setMobile("0812345678");
        user.setEmail("somchai@example.com");
        Utilities.writeSignInMode(app, (byte) 1);
        Utilities.writeUserAuthenticate(app, user);
        app.setSignInMode((byte) 1);
        app.setCurrentUser(user);
    }

    /** Posts to the replacement server with the user's auth added; fails on a refusal. */
    JsonObject post(String path, String json) throws Exception {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        if (user != null) body.add("auth", new Gson().toJsonTree(user.getAuth()));
        JsonObject reply = JsonParser.parseString(Flow.post(path, body.toString())).getAsJsonObject();
        assertTrue(reply.toString(), reply.getAsJsonObject("result").get("success").getAsBoolean());
        return reply;
    }

    /** Registers a car for the user; returns its id. */
    long addCar(String license, String provinceId, String policyNo) throws Exception {
        return post("car/add", "{\"car\":{\"licenseNo\":\"" + license + "\",\"province\":{\"id\":\"" + provinceId
                + "\",\"name\":\"P" + provinceId + "\"},\"policyNo\":" + (policyNo == null ? "null" : "\"" + policyNo + "\"")
                + ",\"brand\":{\"id\":\"TOYOTA\",\"name\":\"Toyota\"},\"model\":{\"id\":\"TOYOTA-VIOS\",\"name\":\"Vios\"},"
                + "\"owner\":{\"firstName\":\"Somchai\",\"lastName\":\"Jaidee\",\"mobile\":\"0812345678\"}}}")
                .getAsJsonObject("car").get("id").getAsLong();
    }

    /** The next activity started by the given one, waiting for it. */
    static Intent nextStarted(Activity activity) throws Exception {
        Intent next = Flow.next(activity);
        assertNotNull("nothing started", next);
        return next;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for a dialog showing the message; returns it. */
    static AlertDialog dialog(final String message) throws Exception {
        Flow.waitFor(() -> message.equals(shownMessage()));
        assertEquals(message, shownMessage());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String shownMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Answers the dialog showing the message with its positive button. */
    static void confirm(String message) throws Exception {
        dialog(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent listIntent(byte mode) {
        return new Intent().putExtra("MODE", mode).putExtra("mode", (byte) 1);
    }

    /** Starts CarList in the mode and waits until its list holds rows. */
    static CarList openList(byte mode) throws Exception {
        final CarList list = start(CarList.class, listIntent(mode));
        until(() -> ((ListView) list.findViewById(R.id.listCar)).getAdapter() != null);
        return list;
    }

    /** Taps the row of the list and returns the activity that it starts. */
    static Intent tapRow(Activity list, int position) throws Exception {
        ListView listView = list.findViewById(R.id.listCar);
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        return nextStarted(list);
    }

    /** Answers the camera: the guide dialog's OK if it shows first, then a JPEG written where the app asked. */
    static void takePhoto(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        if (camera == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeAPhotoGuideOK).performClick();
            camera = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's root "external" is the external storage folder
        assertEquals("external", output.getPathSegments().get(0));
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Opens CustomSignature from the given view, signs and returns its result to the caller. */
    static void sign(Activity caller, int id) {
        caller.findViewById(id).performClick();
        Intent request = shadowOf(caller).getNextStartedActivity();
        CustomSignature signature = start(CustomSignature.class, request);
        View pad = signature.findViewById(R.id.imageSignatureView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 40, 0));
        signature.findViewById(R.id.btnSignatureOK).performClick();
        assertTrue(signature.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(signature).getResultCode(), null);
    }

    /** "plate province status" of each row, as the adapter draws them. */
    static List<String> rows(Activity list) {
        ListView listView = list.findViewById(R.id.listCar);
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            TextView status = row.findViewById(R.id.lblInspectionItemStatus);
            boolean shown = row.findViewById(R.id.viewInspectionItemStatus).getVisibility() == View.VISIBLE
                    && status.getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(R.id.lblCarListItemLicenseNo)).getText() + " "
                    + ((TextView) row.findViewById(R.id.lblCarListItemProvinceName)).getText()
                    + (shown ? " " + status.getText() + " " + icon(row.findViewById(R.id.imageInspectionItemStatus)) : ""));
        }
        return rows;
    }

    /** The name of the status drawable the row shows. */
    static String icon(ImageView image) {
        for (int id : new int[]{R.drawable.draw_claim_wait_state, R.drawable.draw_claim_edit_state, R.drawable.draw_claim_approved_state}) {
            if (image.getContext().getDrawable(id).getConstantState() == image.getDrawable().getConstantState()) {
                return image.getResources().getResourceEntryName(id);
            }
        }
        return null;
    }

    /** Waits for the list of the mode to show the rows once every page has come. */
    static void assertRows(List<String> expected, byte mode) throws Exception {
        final CarList list = openList(mode);
        Flow.waitFor(() -> rows(list).equals(expected));
        assertEquals(expected, rows(list));
    }

    long inspection(long carId, boolean photo) throws Exception {
        long policy = post("policy/inspection/add", "{\"policy\":{\"car\":{\"id\":" + carId + "}}}")
                .getAsJsonObject("policy").get("id").getAsLong();
        post("policy/car/part/add", "{\"policy\":{\"id\":" + policy + "},\"part\":{\"seq\":1,\"desc\":\"front\"}"
                + (photo ? ",\"image\":{\"text\":\"/9j/4AAQ\"}" : "") + "}");
        post("policy/inspection/submit", "{\"policy\":{\"id\":" + policy + "},\"image\":{\"text\":\"/9j/4AAQ\"}}");
        return policy;
    }
}
