/*
 * Drives the knock-for-knock screens under Robolectric. Each test first builds the state the
 * earlier screens would leave, through the helpers app, searched, matched, task and uploaded. It
 * then acts as the user: clicking, typing, shaking, answering camera intents and pressing dialog
 * buttons. Party objects play the other drivers against the servers started in setUp, exchanging
 * MessageK4K messages and accepting tasks. K4KManager and IntegrationManager are singletons shared
 * by the screens. Results that arrive asynchronously are awaited with until, and moves to the next
 * screen are checked with next.
 */
package com.galmeza.knockv2;

import static com.galmeza.knockv2.Party.next;
import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galmeza.knockv2.entity.MessageK4K;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.manager.PreviewPicture;
import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphInsuranceCompany;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.graph.GraphProvince;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.model.UploadModel;
import com.galmeza.knockv2.v2library.response.K4KResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import replacement.Servers;

/** The knock-for-knock screens, one job each, against the replacement knock server and the MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class K4KFlowTest {
    /**
     * Province names used in the party profiles and the province list. BANGKOK is my driver's
     * province and KHON_KAEN that of the other parties.
     */
    private static final String BANGKOK = "กรุงเทพมหานคร", CHIANG_MAI = "เชียงใหม่", KHON_KAEN = "ขอนแก่น";
    /**
     * Every position in the tests shares this longitude, so only the latitude differs. Each test
     * picks its own latitude, 13.72 up to 13.86 in steps of 0.02.
     */
    private static final double LON = 100.5;

    /**
     * Runs before every test. K4KManager is a singleton, so without clear() the request, tokens
     * and parties of one test would still be there in the next.
     */
    @Before
    public void setUp() throws Exception {
        Servers.startAll();
        Flow.reset();
        K4KManager.getInstance().clear();
    }

    /**
     * The driver screen fills its fields from the integration user and checks the phone and the
     * fault choice before the policy. It refuses the first plate, accepts the second, and calls
     * the knock-success callback once the shake screen returns OK.
     */
    @Test
    public void driverDetailsAreCheckedAndThePolicyValidated() {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntegrationManager integration = IntegrationManager.getInstance();
        // Province ids 10 and 50. The user below has province 50, and the spinner is expected at
        // position 2, not 1, so it holds one entry ahead of the two provinces.
        integration.setProvinces(new ArrayList<>(Arrays.asList(new GraphProvince("10", BANGKOK), new GraphProvince("50", CHIANG_MAI))));
        // Starts the knock flow from the host activity; next then expects the driver screen to be
        // opened.
        integration.toKnock(host, 31);
        GraphIntegration user = new GraphIntegration();
        user.setFirstName("Somchai");
        user.setLastName("Jaidee");
        user.setProvinceId("50");
        // The plate text is split at the space, so the four-character field shows "5678".
        user.setLicenseNo("2ขค 5678");
        integration.setGraphIntegration(user);
        // An array, so the lambda can set it; it is asserted after the shake screen returns.
        boolean[] knocked = {false};
        integration.addCallbackKnockSuccess(() -> knocked[0] = true);

        K4KInfoDriverActivity driver = next(host, K4KInfoDriverActivity.class);
        assertEquals("5678", text(driver, R.id.edtLicensePlate_XXXX));
        Spinner province = driver.findViewById(R.id.spinnerProvince);
        assertEquals(2, province.getSelectedItemPosition());

        // The checks run in order: the phone first, then the fault choice, then the policy on the
        // server.
        driver.findViewById(R.id.fr_right).performClick();          // no phone number
        assertTrue(driver.findViewById(R.id.edt_phone).isFocused());
        ((EditText) driver.findViewById(R.id.edt_phone)).setText("0811111111");
        driver.findViewById(R.id.fr_right).performClick();          // nobody chosen at fault
        assertEquals("Please choose who was at fault", message());

        ((ViewGroup) driver.findViewById(R.id.rv_party_fault)).getChildAt(0).performClick();
        // Plate 2ขค 5678 in province 50 has no valid policy on the server. The refusal arrives
        // asynchronously, so until waits for the alert.
        driver.findViewById(R.id.fr_right).performClick();          // the expired policy is refused
        until(() -> message().contains("No valid policy for the car 2ขค 5678"));

        ((EditText) driver.findViewById(R.id.edtLicensePlate_XX)).setText("1กข");
        ((EditText) driver.findViewById(R.id.edtLicensePlate_XXXX)).setText("1234");
        // Index 1 is the first province, "10", because of the spinner's leading entry. With plate
        // 1กข 1234 this car passes the policy check.
        province.setSelection(1);
        driver.findViewById(R.id.fr_right).performClick();
        K4KShakeActivity shake = next(driver, K4KShakeActivity.class);
        // Row 0 of the fault list maps to fault id "1". theFaultScreenLeadsToTheShakeScreen shows
        // that row 2 maps to "3".
        assertEquals("1", K4KManager.getInstance().getDataK4K().getPartyFaultId());

        // Handing the shake screen's OK result back to the driver screen runs the success callback
        // and finishes the driver screen.
        shadowOf(driver).receiveResult(shake.getIntent(), Activity.RESULT_OK, null);
        assertTrue(knocked[0]);
        assertTrue(driver.isFinishing());
    }

    @Test
    public void shakingFindsTheOtherPartyNearby() {
        // My profile: car 41, plate 1กข 1234 in Bangkok, fault choice "1" against the other's "2".
        // app() stores it where the shake screen reads it.
        Party me = app(new Party(null).profile(41, "1กข", "1234", BANGKOK, "1"));
        Party other = new Party("other").profile(42, "บน", "4321", KHON_KAEN, "2");
        other.request(13.72, LON);
        // My GPS fix is 13.7201, 0.0001 degrees (about 11 m) of latitude from the other party.
        locate(13.7201, LON);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the shake screen finds one when it registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        K4KShakeActivity shake = Robolectric.setupActivity(K4KShakeActivity.class);
        // A single reading of 25, 3 and 9.8 m/s². The x axis is far beyond gravity's 9.8, and this
        // one event is enough for the screen to search and move on.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{25, 3, 9.8f}).build());
        K4KChoosePartyActivity choose = next(shake, K4KChoosePartyActivity.class);
        // Gson turns my stored request into JSON so the latitude it was sent with can be read
        // back.
        assertEquals("13.7201", new Gson().toJsonTree(me.request).getAsJsonObject().get("latitude").getAsString());   // the real fix, not 0,0
        // The first party found is the other driver, identified by its token.
        assertEquals(other.token, K4KManager.getInstance().getParties().get(0).getTokenId());
        assertEquals("บน 4321", text(party(choose, 0), R.id.tv_car_regis));
    }

    @Test
    public void choosingAPartyAgreesOverMqttAndAThirdIsToldItIsBusy() throws Exception {
        Party other = new Party("other").profile(42, "บน", "4321", KHON_KAEN, "2");
        other.request(13.74, LON);
        // Sets up my side at 13.74 as the shake screen would leave it, with the other party
        // already among the parties found.
        searched(13.74);
        K4KChoosePartyActivity choose = Robolectric.setupActivity(K4KChoosePartyActivity.class);
        String first = K4KManager.getInstance().getMyTokenId();
        choose.findViewById(R.id.fr_right).performClick();                 // search again: a new token
        // The new token arrives from the server asynchronously; waiting until it differs from the
        // first shows that the search was redone.
        until(() -> !K4KManager.getInstance().getMyTokenId().equals(first));
        // Kept for the checks below, because messages to me are addressed to this token.
        String mine = K4KManager.getInstance().getMyTokenId();
        // From here on the other party's receive returns what is sent to it.
        other.listen();
        // Same car and profile as the other party, but with a token of its own.
        Party third = new Party("third").profile(43, "บน", "4321", KHON_KAEN, "2");   // another driver of that car
        third.request(13.74, LON);
        third.listen();
        // The list settles at one row although two parties with the same car are searching nearby.
        until(() -> ((RecyclerView) choose.findViewById(R.id.rv_party)).getChildCount() == 1);

        party(choose, 0).findViewById(R.id.btnChoose).performClick();
        // Choosing a party sends it a message whose accept flag is true.
        assertTrue(other.receive().isAccept());
        press(AlertDialog.BUTTON_NEGATIVE);                                  // stop waiting: the request is withdrawn
        // The withdrawal reaches the other party as a message whose accept flag is false.
        assertFalse(other.receive().isAccept());
        party(choose, 0).findViewById(R.id.btnChoose).performClick();       // and made again
        MessageK4K asked = other.receive();
        // The renewed request carries my current token and my plate, "1กข 1234", as its message.
        assertEquals(mine, asked.getToken());
        assertTrue(asked.isAccept());
        assertEquals("1กข 1234", asked.getMessage());
        third.send(mine, MessageK4K.getMessage(third.token, true, "บน 4321", false));
        assertTrue(third.receive().isBusy());

        // The other party records the match with me on the server and then accepts, after which my
        // screen opens the summary.
        other.match(mine);
        other.send(mine, MessageK4K.getMessage(other.token, true, "", false));
        next(choose, K4KSummaryActivity.class);
        other.close();
        third.close();
    }

    @Test
    public void aMismatchedFaultOrGivingUpEndsTheSearch() throws Exception {
        // Fault choice "1", the same as in my profile, so both sides make the same claim.
        Party same = new Party("other").profile(42, "บน", "4321", KHON_KAEN, "1");
        same.request(13.76, LON);
        same.listen();
        searched(13.76);
        K4KChoosePartyActivity choose = Robolectric.setupActivity(K4KChoosePartyActivity.class);
        party(choose, 0).findViewById(R.id.btnChoose).performClick();      // both say the other was at fault
        // Pressing the positive button of the alert shown after choosing sends the other party a
        // cancel, and my screen finishes with DO_NOT_MATCHING.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(same.receive().isCancel());
        until(choose::isFinishing);
        assertEquals(BaseActivity.DO_NOT_MATCHING, shadowOf(choose).getResultCode());
        same.close();

        // A fresh search at the same place for the second half, on a new screen instance.
        searched(13.76);
        K4KChoosePartyActivity again = Robolectric.setupActivity(K4KChoosePartyActivity.class);
        again.onBackPressed();                                               // give up: the token is cancelled
        until(again::isFinishing);
        // Giving up ends with RESULT_CANCELED, not DO_NOT_MATCHING, which tells it apart from the
        // mismatch above.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void bothAcceptingTheSummaryMakesATask() throws Exception {
        // matched leaves both parties matched on the server, with the other one listening.
        Party other = matched(13.78);
        K4KSummaryActivity summary = Robolectric.setupActivity(K4KSummaryActivity.class);
        ViewGroup parties = summary.findViewById(R.id.ln_party_info);
        // The summary fills its party list asynchronously: one row for the one matched party.
        until(() -> parties.getChildCount() == 1);
        assertEquals("บน 4321", text(parties.getChildAt(0), R.id.tv_car_regis));
        summary.findViewById(R.id.ln_btn_accept).performClick();
        assertTrue(other.receive().isAccept());
        // The other party accepts the task on the server and gets the task id, which the photo
        // screen must receive.
        String taskId = other.accept(true);
        // The message form without the plate text that was sent while choosing.
        other.send(K4KManager.getInstance().getMyTokenId(), MessageK4K.getMessage(other.token, true, false));
        K4KTakePhotoActivity photos = next(summary, K4KTakePhotoActivity.class);
        // The task id reaches the photo screen through the "task_id" extra.
        assertEquals(taskId, photos.getIntent().getStringExtra("task_id"));
        other.close();
    }

    @Test
    public void aSummaryTheOtherPartyDeclinesIsCancelled() throws Exception {
        Party other = matched(13.80);
        K4KSummaryActivity summary = Robolectric.setupActivity(K4KSummaryActivity.class);
        // Waits for the summary's root to show before clicking accept.
        until(() -> summary.findViewById(R.id.rlRoot).getVisibility() == View.VISIBLE);
        summary.findViewById(R.id.ln_btn_accept).performClick();
        assertTrue(other.receive().isAccept());
        // accept returns "" when it makes no task. A refusal gives "", just as the first
        // acceptance in task() does.
        assertEquals("", other.accept(false));
        other.send(K4KManager.getInstance().getMyTokenId(), MessageK4K.getMessage(other.token, false, false));
        // The refusal reaches my summary, which shows the cancel title.
        until(() -> text(summary, R.id.tv_result_title).equals("Cancelled by the other party"));
        other.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void damagePhotosAreTakenRetakenDeletedAndUploadedAfterAFailedTry() throws Exception {
        // A task at 13.82 that both drivers accepted.
        String taskId = task(13.82);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.initialize();
        // Granting the camera and storage permissions lets the add button start the capture intent
        // that camera() answers.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without this fix the stored photo would carry 0,0, which the latitude checks below would
        // catch.
        LocationSingleton.getInstance().onLocationChanged(Flow.fix(13.8201, LON));   // the app's location code had a fix before
        // The task id comes in the intent, as the summary would send it.
        K4KTakePhotoActivity photos = Robolectric.buildActivity(K4KTakePhotoActivity.class, new Intent().putExtra("task_id", taskId)).setup().get();
        RecyclerView grid = photos.findViewById(R.id.rv_photo);

        photos.findViewById(R.id.ln_add_photo).performClick();
        // camera() answers the capture intent with a red 640 by 480 JPEG written where the screen
        // asked.
        camera(photos);
        until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();                                   // preview: take it again
        // Retaking replaces the first photo, so the grid still holds one photo when the preview
        // closes; adding one more gives two.
        click(ShadowDialog.getLatestDialog(), "Take a photo");
        camera(photos);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        photos.findViewById(R.id.ln_add_photo).performClick();
        camera(photos);
        until(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();                                   // preview: delete it
        click(ShadowDialog.getLatestDialog(), "ลบภาพ");
        // Confirms the delete in the alert that follows, and the grid drops back to one photo.
        press(AlertDialog.BUTTON_POSITIVE);
        until(() -> grid.getChildCount() == 1);

        // The only photo left for upload is the retaken first one.
        TaskPicture kept = K4KManager.getInstance().getPictureForUpload(taskId).get(0);
        assertEquals(13.8201, kept.getTaskImage().getLatitude(), 1e-9);     // the real fix, not 0,0
        // Moving the file aside makes the first upload fail to read it; it is moved back before
        // the retry.
        File stored = new File(kept.getPath()), away = new File(kept.getPath() + ".away");
        assertTrue(stored.renameTo(away));                                   // the first upload can't read the photo
        photos.findViewById(R.id.fr_right).performClick();
        // The failure shows an alert whose positive button retries the upload.
        until(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(away.renameTo(stored));
        press(AlertDialog.BUTTON_POSITIVE);   // try again
        next(photos, K4KEslipActivity.class);
        // Party.call returns the callback's arguments, and element 0 is taken as the task detail
        // response.
        K4KResponse detail = (K4KResponse) Party.call(cb -> new K4KModel(app).getTaskDetail(taskId, (K4KModel.TaskDetailCallback) cb))[0];
        // One picture on the server, although three photos were taken and one upload failed.
        assertEquals(1, detail.getPictures().size());
        assertEquals(13.8201, detail.getPictures().get(0).getLatitude(), 1e-9);
        // After the successful upload nothing is left waiting for this task.
        assertTrue(K4KManager.getInstance().getPictureForUpload(taskId).isEmpty());
    }

    @Test
    public void theESlipShowsTheTaskWithItsQrCodeAndIsSavedToTheGallery() throws Exception {
        String taskId = task(13.84);
        // A signature picture is put on the server first, so the slip has one to load.
        uploaded(taskId, PreviewPicture.TaskImageType.SIGNATURE);
        K4KEslipActivity slip = Robolectric.buildActivity(K4KEslipActivity.class, new Intent().putExtra("task_id", taskId)).setup().get();
        // The slip's root is shown once the task has loaded.
        until(() -> slip.findViewById(R.id.layout_root_knock).getVisibility() == View.VISIBLE);
        assertEquals(taskId, text(slip, R.id.tv_knock_eslip_no_task));
        assertEquals("บน 4321", text(slip, R.id.tv_license_plate_third_party));
        assertTrue(((ImageView) slip.findViewById(R.id.iv_signature)).getDrawable() instanceof GlideDrawable);   // loaded from the server
        assertTrue(((ImageView) slip.findViewById(R.id.iv_knock_eslip_insurance)).getDrawable() instanceof GlideDrawable);
        // The QR image is read back pixel by pixel and decoded with ZXing, and its text must be
        // the task id.
        Bitmap qr = ((BitmapDrawable) ((ImageView) slip.findViewById(R.id.iv_qrcode_eslip)).getDrawable()).getBitmap();
        // Width times height entries, one ARGB int for each pixel.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(taskId, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // The slip saves its image under Pictures/test. The wait ends when a file there has a
        // length above zero, not merely when the file exists.
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "test");
        until(() -> gallery.listFiles() != null && gallery.listFiles().length > 0 && gallery.listFiles()[0].length() > 0);

        // Leaving the slip raises an alert, and even its negative button finishes the slip with
        // RESULT_OK.
        slip.findViewById(R.id.fr_right).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Activity.RESULT_OK, shadowOf(slip).getResultCode());
        assertTrue(slip.isFinishing());
    }

    @Test
    public void theFaultScreenLeadsToTheShakeScreen() {
        // The fault screen reads the request that app() stores in K4KManager.
        app(new Party(null).profile(41, "1กข", "1234", BANGKOK, "1"));
        K4KPartyFaultActivity fault = Robolectric.setupActivity(K4KPartyFaultActivity.class);
        fault.findViewById(R.id.fr_right).performClick();
        assertEquals("Please choose who was at fault", message());
        ((ViewGroup) fault.findViewById(R.id.rv_party_fault)).getChildAt(2).performClick();
        // Row 2 is fault id "3": ids run one above the row index, just as row 0 gave "1" on the
        // driver screen.
        assertEquals("3", K4KManager.getInstance().getDataK4K().getPartyFaultId());
        fault.findViewById(R.id.fr_right).performClick();
        next(fault, K4KShakeActivity.class);
    }

    @Test
    public void theSignatureIsUploadedAndTheESlipOpened() throws Exception {
        String taskId = task(13.86);
        // A K4K-type picture is uploaded first, as the photo screen leaves the task.
        uploaded(taskId, PreviewPicture.TaskImageType.K4K);
        K4KSignatureActivity signature = Robolectric.buildActivity(K4KSignatureActivity.class, new Intent().putExtra("task_id", taskId)).setup().get();
        signature.findViewById(R.id.btn_save).performClick();
        assertEquals("กรุณาเซ็นชื่อ", message());                        // nothing signed yet
        // The pad is the first child of the signature frame. The touches draw one stroke from
        // (20,20) through (120,60) to (200,40), at 0, 10 and 20 ms.
        View pad = ((ViewGroup) signature.findViewById(R.id.fr_signature)).getChildAt(0);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 40, 0));
        signature.findViewById(R.id.btn_save).performClick();
        K4KEslipActivity slip = next(signature, K4KEslipActivity.class);
        assertEquals(taskId, slip.getIntent().getStringExtra("task_id"));
        K4KResponse detail = (K4KResponse) Party.call(cb -> new K4KModel(signature).getTaskDetail(taskId, (K4KModel.TaskDetailCallback) cb))[0];
        // The stored signature's path begins with the knock.server system property, so it was
        // saved on that server.
        assertTrue(detail.getPictureSignature().getPicturePath().startsWith(System.getProperty("knock.server")));
    }

    /** A task both drivers accepted at this place. */
    private static String task(double latitude) throws Exception {
        // Both sides are matched on the server. The other is closed at once, because only the
        // acceptances below are needed.
        Party other = matched(latitude);
        other.close();
        // An unnamed Party for my side, given my token from K4KManager so it can accept in my
        // place.
        Party me = new Party(null);
        me.token = K4KManager.getInstance().getMyTokenId();
        // The first acceptance makes no task yet and returns "". The other's acceptance comes
        // second and returns the task id.
        assertEquals("", me.accept(true));
        return other.accept(true);
    }

    /** A picture of the task (a damage photo, or the signature), uploaded as the photo and signature screens do. */
    private static void uploaded(String taskId, PreviewPicture.TaskImageType kind) throws Exception {
        // A blank 64 by 48 JPEG at quality 90 serves as the picture's content.
        File file = File.createTempFile("damage", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GraphTaskImage image = new GraphTaskImage();
        BaseLookupGraph type = new BaseLookupGraph();
        // kind.getCode() becomes the image's type id.
        type.setId(kind.getCode());
        image.setType(type);
        // The picture token is kind's string form followed by the task id.
        image.setPicture_token(kind + taskId);
        Party.call(cb -> new UploadModel(RuntimeEnvironment.getApplication()).uploadImage(taskId, image, file, (UploadModel.TaskImageCallback) cb));
    }

    /** The camera app: writes a photo where it was asked to, then answers. */
    private static void camera(Activity activity) throws Exception {
        // Takes the intent the screen started for a result, which must be ACTION_IMAGE_CAPTURE.
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri uri = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path starts with /external_files/, and the rest names the file under
        // the app's external files directory; for example, /external_files/a.jpg becomes a.jpg
        // there.
        File file = new File(activity.getExternalFilesDir(""), uri.getPath().substring("/external_files/".length()));
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The OK result is delivered only after the file is written, so the screen finds the photo
        // when it reads it.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
    }

    /** Presses a button of the alert on screen (its listener runs through the main looper). */
    private static void press(int button) {
        // Acts on the latest alert only; an earlier alert that is still showing is not pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view of a dialog that shows this text. */
    private static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first matching view. A label that is not shown makes get(0) throw
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** The other party and the app's driver, found and matched at this place; the other one listens. */
    private static Party matched(double latitude) throws Exception {
        Party other = new Party("other").profile(42, "บน", "4321", KHON_KAEN, "2");
        // The other party sends its search first; searched then puts me at the same latitude with
        // the other among my parties.
        other.request(latitude, LON);
        Party me = searched(latitude);
        // Each side records the match under the other's token, and listen returns the other so
        // callers can receive on it.
        me.match(other.token);
        other.match(me.token);
        return other.listen();
    }

    /** What the driver screen leaves for the next screens: the request, the car with its insurer, later the token. */
    private static Party app(Party me) {
        K4KManager manager = K4KManager.getInstance();
        // The request becomes the data the driver screen would have left.
        manager.setDataK4K(me.request);
        // getMyCar's car is filled in place with both plate parts, the car id and a policy whose
        // insurer id is IN0045.
        GraphCar car = manager.getMyCar();
        car.setRegisFront(me.request.getRegisFront());
        car.setRegisBack(me.request.getRegisBack());
        car.setCarId(me.carId);
        GraphPolicy policy = new GraphPolicy();
        GraphInsuranceCompany insurer = new GraphInsuranceCompany();
        insurer.setId("IN0045");
        policy.setInsurer(insurer);
        car.setPolicy(policy);
        return me;
    }

    /** The app's driver as the shake screen leaves it: searched at this place, its token and the parties found kept. */
    private static Party searched(double latitude) {
        Party me = app(new Party(null).profile(41, "1กข", "1234", BANGKOK, "1"));
        // request returns the parties found at that place. They and my token go into K4KManager as
        // the shake screen would put them.
        K4KManager.getInstance().setParties(me.request(latitude, LON));
        K4KManager.getInstance().setMyTokenId(me.token);
        return me;
    }

    /** A fix from the device's GPS, as Android reports it. */
    private static void locate(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider are set up first, so the app's location
        // code can take the fix Flow.locate supplies.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Flow.locate(latitude, longitude);
    }

    private static View party(Activity choose, int index) {
        // Only rows that are laid out have child views, so callers wait on getChildCount before
        // asking for a row.
        return ((RecyclerView) choose.findViewById(R.id.rv_party)).getChildAt(index);
    }

    private static String text(View view, int id) {
        // Reads the current text. An id that is not a TextView throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" when no alert has been shown yet, so until can poll it without a null check.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }
}
