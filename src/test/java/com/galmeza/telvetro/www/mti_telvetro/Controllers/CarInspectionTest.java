package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

/** Inspecting a car and fixing a returned inspection, from the inspection-mode car list, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CarInspectionTest {

    static {
        replacement.Servers.startAll();
    }

    private MyApp app;
    private JsonObject auth;
    private JsonObject car;

    @Before
    public void signedInWithACarWithoutPolicy() throws Exception {
        app = (MyApp) RuntimeEnvironment.getApplication();
        app.initialize();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // one external storage, as on a device, and the same for every test (FileProvider keeps its roots)
        ShadowEnvironment.setExternalStorageDirectory(new File("target/storage").getAbsoluteFile().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File("target/storage").getAbsoluteFile().toPath());
        JsonObject user = post("user/sign-in", new JsonObject()).getAsJsonObject("user");
        app.setCurrentUser(new Gson().fromJson(user, User.class));
        auth = user.getAsJsonObject("auth");
        car = post("car/add", body("car", JsonParser.parseString("{\"licenseNo\":\"1กก 1234\",\"year\":\"2015\","
                + "\"province\":{\"id\":\"1\",\"name\":\"กรุงเทพมหานคร\"},\"brand\":{\"id\":\"1\",\"name\":\"Toyota\"},"
                + "\"model\":{\"id\":\"1\",\"name\":\"Vios\"},\"owner\":{\"firstName\":\"Somchai\",\"lastName\":\"Jaidee\",\"mobile\":\"0812345678\"}}")))
                .getAsJsonObject("car");
    }

    @Test
    public void inspectACarFromTheList() throws Exception {
        CarList list = openInspectionList();
        View row = ((ListView) list.findViewById(R.id.listCar)).getAdapter().getView(0, null, null);
        row.findViewById(R.id.btnCarListItemCall).performClick();
        CarInspectionMain main = start(CarInspectionMain.class, shadowOf(list).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCarInspectionGuideDialogClose).performClick();

        int parts = app.getResources().getStringArray(R.array.inspectionPart).length;
        for (int i = 0; i < parts; i++) {
            main.findViewById(R.id.btnCarInspectionTakeAPhoto).performClick();
            takePhoto(main);
            main.findViewById(R.id.btnHeaderNext).performClick();
        }
        ((EditText) main.findViewById(R.id.txtCarInspectionCarMile)).setText("52000");
        ((EditText) main.findViewById(R.id.txtCarInspectionReference1)).setText("REF-7");
        main.findViewById(R.id.btnHeaderNext).performClick();
        for (String part : new String[]{"Rear bumper", "Roof rack"}) { // a damage, then an accessory
            main.findViewById(R.id.btnCarInspectionTakeAPhotoDamageAndModified).performClick();
            Dialog info = ShadowDialog.getLatestDialog();
            ((EditText) info.findViewById(R.id.txtPartInfoDialogPart)).setText(part);
            info.findViewById(R.id.btnPartDialogOK).performClick();
            takePhoto(main);
            main.findViewById(R.id.btnHeaderNext).performClick();
        }
        assertEquals("Somchai Jaidee", ((TextView) main.findViewById(R.id.lblInspectionSummaryOwnerName)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.lblInspectionSummaryTotalDamage)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.lblInspectionSummaryTotalAccessory)).getText().toString());
        main.findViewById(R.id.imageCarInspectionSummarySignature).performClick();
        sign(main);
        main.findViewById(R.id.btnHeaderNext).performClick();

        Intent back = awaitStarted(main);
        assertEquals(CarList.class.getName(), back.getComponent().getClassName());
        Policy policy = policyOfTheCar(start(CarList.class, back));
        assertEquals("1001", policy.getStatus().getId());
        assertEquals("52000", policy.getMile());
        assertEquals(parts, policy.getCar().getParts().length);
        assertEquals(1, policy.getCar().getDamages().length);
        assertEquals(1, policy.getCar().getAccessories().length);
    }

    @Test
    public void aPartWithoutItsPhotoIsRefused() {
        app.setCurrentCarForInspection(new Gson().fromJson(car, Car.class));
        CarInspectionMain main = Robolectric.buildActivity(CarInspectionMain.class).setup().get();
        main.findViewById(R.id.btnHeaderNext).performClick();
        assertEquals("กรุณาถ่ายรูป", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, ((ViewFlipper) main.findViewById(R.id.viewFlipperCarInspectionMain)).getDisplayedChild());
        assertTrue(((TextView) main.findViewById(R.id.lblHeaderBackTitle)).getText().toString().endsWith("1/4"));
    }

    @Test
    public void fixAReturnedInspection() throws Exception {
        // an inspection submitted with one photo, whose photo the insurer's back office returns
        JsonObject policyRef = JsonParser.parseString("{\"car\":{\"id\":" + car.get("id") + "}}").getAsJsonObject();
        long policyId = post("policy/inspection/add", body("policy", policyRef)).getAsJsonObject("policy").get("id").getAsLong();
        policyRef = JsonParser.parseString("{\"id\":" + policyId + "}").getAsJsonObject();
        JsonObject add = body("policy", policyRef);
        add.add("part", JsonParser.parseString("{\"desc\":\"Front\",\"seq\":1}"));
        add.add("image", image());
        long partId = post("policy/car/part/add", add).getAsJsonObject("policy").getAsJsonObject("car")
                .getAsJsonArray("parts").get(0).getAsJsonObject().get("id").getAsLong();
        JsonObject submit = body("policy", policyRef);
        submit.add("image", image());
        post("policy/inspection/submit", submit);
        replacement.central.TelveTroCentral.returnForPhotos(policyId, "Blurred", partId);

        CarList list = openInspectionList();
        ListView rows = list.findViewById(R.id.listCar);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(policyId, edit.getIntExtra("policyId", 0));
        CarInspectionEdit screen = start(CarInspectionEdit.class, edit);
        ListView returned = screen.findViewById(R.id.listInspectionEdit);
        until(() -> returned.getAdapter() != null && returned.getAdapter().getCount() == 1);

        screen.findViewById(R.id.btnHeaderNext).performClick(); // not re-shot yet: refused
        assertNull(shadowOf(screen).getNextStartedActivity());
        returned.performItemClick(returned.getAdapter().getView(0, null, returned), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEditInspectionDialogOK).performClick();
        takePhoto(screen);
        screen.findViewById(R.id.btnHeaderNext).performClick();
        sign(screen);

        assertEquals(CarList.class.getName(), awaitStarted(screen).getComponent().getClassName());
        JsonObject policy = post("policy/get", body("policy", policyRef)).getAsJsonObject("policy");
        assertEquals("1001", policy.getAsJsonObject("status").get("id").getAsString());
        JsonObject part = policy.getAsJsonObject("car").getAsJsonArray("parts").get(0).getAsJsonObject();
        assertEquals(2, part.get("revision").getAsInt());
        assertTrue(part.has("links"));
    }

    private CarList openInspectionList() throws Exception {
        CarList list = start(CarList.class, new Intent(app, CarList.class).putExtra("MODE", (byte) 4));
        ListView rows = list.findViewById(R.id.listCar);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        return list;
    }

    private Policy policyOfTheCar(CarList list) throws Exception {
        ListView rows = list.findViewById(R.id.listCar);
        until(() -> rows.getAdapter() != null && ((Policy) rows.getAdapter().getItem(0)).getStatus() != null);
        TextView status = rows.getAdapter().getView(0, null, rows).findViewById(R.id.lblInspectionItemStatus);
        assertEquals("รออนุมัติ", status.getText().toString());
        return (Policy) rows.getAdapter().getItem(0);
    }

    /** Answers the camera: the guide dialog's OK the first time, then a JPEG written to EXTRA_OUTPUT. */
    private void takePhoto(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        if (camera == null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeAPhotoGuideOK).performClick();
            camera = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Signs on the signature screen the activity started and hands its result back. */
    private void sign(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        CustomSignature signature = Robolectric.buildActivity(CustomSignature.class, intent).setup().get();
        View pad = signature.findViewById(R.id.imageSignatureView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 60, 40, 0));
        signature.findViewById(R.id.btnSignatureOK).performClick();
        assertTrue(signature.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(signature).getResultCode(), null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent awaitStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private JsonObject body(String key, Object value) {
        JsonObject body = new JsonObject();
        body.add("auth", auth);
        body.add(key, new Gson().toJsonTree(value));
        return body;
    }

    private static JsonObject image() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return JsonParser.parseString("{\"type\":\"base64Json\",\"text\":\"" + Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "\"}").getAsJsonObject();
    }

    private static JsonObject post(String path, JsonObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("telvetro.server") + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new java.io.InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "true", reply.getAsJsonObject("result").get("success").getAsString());
        return reply;
    }
}
