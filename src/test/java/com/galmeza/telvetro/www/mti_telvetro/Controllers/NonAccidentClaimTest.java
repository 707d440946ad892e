/*
 * Robolectric tests of filing, editing and viewing non-accident claims against the server. Each
 * test signs in through CarTestSupport and is granted the camera and storage permissions. Claims
 * are filed through the NAMainNew and NAMain wizards, driven by toTheSend and fillDetails. Each
 * wizard step is checked to refuse Next while it is incomplete, and each photo is answered by
 * takePhoto. Claims needed as existing data are posted by claim(), then opened from CarList to
 * edit them, view their slip or follow a published e-slip. Outcomes are checked through the
 * server's own claim records, the photos it stores and the broadcasts the app sends.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/** Jobs 14-16: non-accident claims, their edit and their e-slip, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NonAccidentClaimTest extends CarTestSupport {

    /**
     * The position fed in by fixLocation and expected back on uploaded damages, in the photo's
     * EXIF tag and in the app's location array.
     */
    private static final double LAT = 13.8621, LNG = 100.5144;

    @Before
    public void setUp() throws Exception {
        signIn();
        // Granted up front so camera and gallery steps run without permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void fileAClaimFromTheCarList() throws Exception {
        // The fix must come before the photos are taken, or they carry no position.
        fixLocation();
        long carId = addCar("1กข 1234", "10", "MT1000001");
        // The intent CarList builds from row 0's icon, so the test starts from the same extras the
        // list passes on.
        NAMainNew na = start(NAMainNew.class, claimIntentFromList(0));
        assertEquals(carId, na.getIntent().getIntExtra("carId", 0));

        toTheSend(na);

        // submit: claim, three photos, submit; then back to the list
        confirm("ดำเนินการเรียบร้อยแล้ว");
        // After the done dialog, NAMainNew returns to CarList.
        Intent back = nextStarted(na);
        assertEquals(CarList.class.getName(), back.getComponent().getClassName());
        // Reuses the intent NAMainNew built back to CarList, adding the "mode" extra 1 that
        // listIntent also sets.
        CarList list = start(CarList.class, back.putExtra("mode", (byte) 1));
        until(() -> ((ListView) list.findViewById(R.id.listCar)).getAdapter() != null);
        ListView cars = list.findViewById(R.id.listCar);
        View row = cars.getAdapter().getView(0, null, cars);
        // The row's status label after sending, for the claim that the server reports as APPR
        // below.
        assertEquals("กดเพื่อรับใบอนุมัติ", ((TextView) row.findViewById(R.id.lblInspectionItemStatus)).getText().toString());

        JsonObject claim = post("claim/na/list/new", "{}").getAsJsonArray("claims").get(0).getAsJsonObject();
        assertEquals("APPR", claim.getAsJsonObject("status").get("id").getAsString());
        // The cause id that results from picking the item at position 1 of the cause list in
        // toTheSend.
        assertEquals("G701", claim.getAsJsonArray("cause").get(0).getAsJsonObject().get("id").getAsString());
        // Relation "02" comes from spinner selection 1 in fillDetails.
        assertEquals("02", claim.getAsJsonObject("driver").getAsJsonObject("relation").get("id").getAsString());
        JsonArray damages = claim.getAsJsonArray("damages");
        // Three damages, one for each photo group in step 2.
        assertEquals(3, damages.size());
        // Index 2 is the third group's photo.
        JsonObject damage = damages.get(2).getAsJsonObject();
        assertEquals("damage01", damage.get("part").getAsString());
        assertEquals(LAT, damage.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
        // The stored photo is fetched from the source link the server returns.
        File photo = download(damage.getAsJsonObject("links").get("source").getAsString());
        BufferedImage image = ImageIO.read(photo);
        // takePhoto writes a 400 by 300 frame, so 1024 by 768 here shows the upload went through
        // the app's resizing.
        assertEquals(1024, image.getWidth());
        assertEquals(768, image.getHeight());
        float[] tag = new float[2];
        // getLatLong returns true only when the GPS tags are present, so this proves the photo was
        // geotagged.
        assertTrue(new ExifInterface(photo.getPath()).getLatLong(tag));
        // The tolerance is looser than for the JSON value because EXIF stores the position as
        // rationals.
        assertEquals(LAT, tag[0], 1e-3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void aRefusedClaimLeavesNoProgressAndBackReturnsToThePhotos() throws Exception {
        fixLocation();
        // The server treats this policy as expired and refuses a claim on it.
        addCar("2ขค 5678", "10", "MT1000002");   // expired: the server refuses its claim
        JsonObject car = post("car/list", "{}").getAsJsonArray("cars").get(0).getAsJsonObject();
        // The current car and the extras are set by hand here, instead of coming from a list tap.
        app.setCurrentCarForInspection(new Gson().fromJson(car, Car.class));   // as CarList hands the car on
        NAMainNew na = start(NAMainNew.class, new Intent(app, NAMainNew.class).putExtra("carId", car.get("id").getAsInt()).putExtra("policy", "MT1000002"));
        toTheSend(na);
        // Waits for the refusal, then checks that no progress dialog is still showing behind it.
        dialog(app.getString(R.string.dialogCannotDoClaimMessage));
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        confirm(app.getString(R.string.dialogCannotDoClaimMessage));
        // Back asks for confirmation before going back a step.
        na.onBackPressed();   // asks first, as the header's back does
        confirm(app.getString(R.string.dialogBackMessage));
        // Child 2 of the flipper is the photo step, so one back from the send returns to the
        // photos.
        assertEquals(2, ((ViewFlipper) na.findViewById(R.id.viewFlipperNA)).getDisplayedChild());
    }

    @Test
    public void anExpiredPolicyIsRefused() throws Exception {
        addCar("2ขค 5678", "10", "MT1000002");
        // The list in mode 1, where each row's icon starts a claim.
        CarList list = openList((byte) 1);
        ListView cars = list.findViewById(R.id.listCar);
        cars.getAdapter().getView(0, null, cars).findViewById(R.id.btnCarListItemCall).performClick();
        // The expired policy is refused with this message as soon as the icon is tapped.
        dialog("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ของท่าน สิ้นสุดระยะเวลาคุ้มครองแล้ว\nกรุณาติดต่อ Call Center 0000");
        // Nothing is started after the refusal.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void theOlderWizardFilesTheSameClaim() throws Exception {
        fixLocation();
        // The claim from this line is the first in the server's list, which is why the wizard's
        // claim is read at index 1 below.
        claim(addCar("1กข 1234", "10", "MT1000001"), true); // approved, so it may be repeated
        CarListNew list = CarListNewTest.openNew(CarListNew.TO_NA_CLAIM);
        ListView claims = list.findViewById(R.id.listCar);
        claims.getAdapter().getView(0, null, claims).findViewById(R.id.btnCarListItemCall).performClick();
        // The older wizard NAMain, started from the intent the list started.
        NAMain na = start(NAMain.class, nextStarted(list));
        // "other", below the list of causes, with its own text
        View other = ((ViewGroup) na.findViewById(R.id.listCause).getParent()).getChildAt(1);
        ((CheckBox) other.findViewById(R.id.cbNaSelectCauseItem)).setChecked(true);
        // "Other" checked with its text empty is refused with a toast.
        na.findViewById(R.id.btnHeaderNext).performClick();
        assertEquals("โปรดกรอกลักษณะเกิดเหตุของท่าน", ShadowToast.getTextOfLatestToast());
        ((TextView) other.findViewById(R.id.txtNaSelectCauseItem)).setText("ฝนตกหนัก");
        // With text in it, Next moves on to the details step.
        na.findViewById(R.id.btnHeaderNext).performClick();
        fillDetails(na);
        na.findViewById(R.id.btnHeaderNext).performClick();
        // The four photo guides; the first dialog joins them, numbered and indented.
        String[] guides = app.getResources().getStringArray(R.array.NADialogMessage);
        dialog("\t\t1. " + guides[0] + "\n\t\t2. " + guides[1] + "\n\t\t3. " + guides[2] + "\n\t\t4. " + guides[3]);
        // four photo steps: each refuses to go on without its photo
        for (int step = 0; step < 4; step++) {
            // Next before the photo shows this step's guide instead of moving on. After the photo
            // is taken, Next advances.
            na.findViewById(R.id.btnHeaderNext).performClick();
            dialog(guides[step]);
            na.findViewById(R.id.btnMockNATakeAPhoto).performClick();
            takePhoto(na);
            na.findViewById(R.id.btnHeaderNext).performClick();
        }
        // The summary's signature is opened by tapping the signature image.
        sign(na, R.id.imageNASummarySignature);
        na.findViewById(R.id.btnHeaderNext).performClick();
        dialog("ดำเนินการเรียบร้อยแล้ว");

        JsonObject claim = post("claim/na/list/new", "{}").getAsJsonArray("claims").get(1).getAsJsonObject();
        assertEquals("APPR", claim.getAsJsonObject("status").get("id").getAsString());
        // The typed "other" text is saved as multicausedesc.
        assertEquals("ฝนตกหนัก", claim.get("multicausedesc").getAsString());
        assertEquals("02", claim.getAsJsonObject("driver").getAsJsonObject("relation").get("id").getAsString());
        // Four damages, one for each photo step of this wizard.
        assertEquals(4, claim.getAsJsonArray("damages").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void aClaimReturnedForEditIsReshotAndSentAgain() throws Exception {
        // With located false, the windscreen damage is sent at latitude 0.0, and that damage is
        // the one the edit screen lists.
        long claimId = claim(addCar("1กข 1234", "10", "MT1000001"), false);
        // The fix comes after seeding, so only the reshot photo carries a position.
        fixLocation();
        Intent edit = tapRow(openList((byte) 1), 0);
        assertEquals(claimId, edit.getIntExtra("claimId", 0));
        NAEdit na = start(NAEdit.class, edit);
        ListView rejected = na.findViewById(R.id.listInspectionEdit);
        until(() -> rejected.getAdapter() != null);
        // Only the windscreen damage is listed for a reshoot.
        assertEquals(1, rejected.getAdapter().getCount());

        na.findViewById(R.id.btnHeaderNext).performClick();
        // Next is refused until a photo has been retaken.
        assertEquals("คุณยังไม่ได้แก้ไขรูป", ShadowToast.getTextOfLatestToast());
        rejected.performItemClick(null, 0, 0);
        Dialog guide = ShadowDialog.getLatestDialog();
        // The edit dialog is titled with the damage's description from claim().
        assertEquals("windscreen", ((TextView) guide.findViewById(R.id.lblHeaderTitle)).getText().toString());
        guide.findViewById(R.id.btnEditInspectionDialogOK).performClick();
        // A second dialog, the photo guide, comes before the camera is opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTakeAPhotoGuideOK).performClick();
        takePhoto(na);
        // On this screen Next opens the signature, and signing sends the edit.
        sign(na, R.id.btnHeaderNext);
        assertEquals(CarList.class.getName(), nextStarted(na).getComponent().getClassName());

        JsonObject claim = post("claim/na/get", "{\"claim\":{\"id\":" + claimId + "}}").getAsJsonObject("claim");
        assertEquals("APPR", claim.getAsJsonObject("status").get("id").getAsString());
        JsonObject damage = claim.getAsJsonArray("damages").get(1).getAsJsonObject();
        // Revision 2 means the damage was replaced once, by the reshot photo.
        assertEquals(2, damage.get("revision").getAsInt());
        // The reshot damage now carries the position fixed above, where the original was sent at
        // 0.0.
        assertEquals(LAT, damage.getAsJsonObject("location").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is drawn for real
    public void theESlipIsShownAndKeptInTheGallery() throws Exception {
        claim(addCar("1กข 1234", "10", "MT1000001"), true);
        // An approved claim's row opens its slip.
        NAClaimSlip slip = start(NAClaimSlip.class, tapRow(openList((byte) 1), 0));
        assertEquals("MT1000001", ((TextView) slip.findViewById(R.id.lblClaimSlipPolicyNo)).getText().toString());
        // The count label reflects the two damages that claim() adds.
        assertEquals("2 รายการ", ((TextView) slip.findViewById(R.id.lblClaimSlipTotalDamage)).getText().toString());
        // The driver is first and last name joined by a space, with no trailing space, unlike the
        // inspection summary's owner label.
        assertEquals("Somchai Jaidee", ((TextView) slip.findViewById(R.id.lblClaimSlipDriver)).getText().toString());

        // Next asks whether to save; the positive answer saves the slip, and the looper is idled
        // so that work runs.
        slip.findViewById(R.id.btnHeaderNext).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        dialog("ดำเนินการเรียบร้อยแล้ว");
        // The last broadcast is the media scan of the saved file, and its data is the file's path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        BufferedImage saved = ImageIO.read(new File(scan.getData().getPath()));
        // the slip as shown, its text on its white background, not an empty picture
        assertEquals(320, saved.getWidth());
        // The mask drops alpha, so the corner pixel must be white whatever its transparency.
        assertEquals(0xFFFFFF, saved.getRGB(2, 2) & 0xFFFFFF);
        // More than 10 distinct colours shows the text was drawn and the picture is not blank.
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < saved.getWidth(); x++) for (int y = 0; y < saved.getHeight(); y++) colours.add(saved.getRGB(x, y));
        assertTrue(colours.size() > 10);
    }

    @Test
    public void aPublishedESlipOpensInAViewer() throws Exception {
        long claimId = claim(addCar("1กข 1234", "10", "MT1000001"), true);
        // Once an e-slip link is published, the row opens a chooser instead of NAClaimSlip.
        replacement.central.TelveTroCentral.publishESlip(claimId, "https://eslip.example/NA.pdf");
        Intent chooser = tapRow(openList((byte) 1), 0);
        // The chooser wraps the real VIEW intent in EXTRA_INTENT.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://eslip.example/NA.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void waitScreenOpens() {
        // An empty intent is enough for the layout to inflate.
        NAWait wait = start(NAWait.class, new Intent());
        assertNotNull(wait.findViewById(R.id.lblNASummaryCause));
    }

    // ---- the steps a user takes ----

    /** The wizard from its causes to the signed summary, and its send. */
    private void toTheSend(NAMainNew na) throws Exception {
        // step 0: a cause is required
        na.findViewById(R.id.btnHeaderNext).performClick();
        // Next with no cause selected is refused with a toast.
        assertEquals("โปรดเลือกลักษณะเกิดเหตุอย่างน้อย 1 ตัวเลือก", ShadowToast.getTextOfLatestToast());
        ListView causes = na.findViewById(R.id.listCause);
        // Picks the cause at position 1, the one the first test's G701 assertion expects.
        causes.performItemClick(causes.getAdapter().getView(1, null, causes), 1, 1);
        na.findViewById(R.id.btnHeaderNext).performClick();

        // step 1: details, refused while incomplete
        na.findViewById(R.id.btnHeaderNext).performClick();
        // Next on empty details is refused with a toast.
        assertEquals("คุณกรอกข้อมูลไม่ครบ", ShadowToast.getTextOfLatestToast());
        fillDetails(na);
        na.findViewById(R.id.btnHeaderNext).performClick();

        // step 2: each group needs a photo before Next shows
        ListView overview = na.findViewById(R.id.listNAPhotoOverview);
        // Three photo groups. Next is hidden at the start of each pass and only shows once all
        // three groups have a photo.
        for (int group = 0; group < 3; group++) {
            assertEquals(View.GONE, na.findViewById(R.id.btnHeaderNext).getVisibility());
            overview.performItemClick(null, group, group);
            na.findViewById(R.id.btnMockNATakeAPhoto).performClick();
            // Only the first group shows the photo guide before the camera, so its OK is pressed
            // here.
            if (group == 0) ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnTakeAPhotoGuideOK).performClick();
            takePhoto(na);
            // Next after the photo returns to the overview of groups.
            na.findViewById(R.id.btnHeaderNext).performClick();
        }
        // Next after all three groups leads to the summary.
        na.findViewById(R.id.btnHeaderNext).performClick();

        // step 3: summary and signature
        assertEquals("Summary", ((TextView) na.findViewById(R.id.lblHeaderBackTitle)).getText().toString());
        sign(na, R.id.imageNASummarySignature);
        // Next on the signed summary sends the claim.
        na.findViewById(R.id.btnHeaderNext).performClick();
    }

    /** The NAMainNew intent CarList builds when the icon of the given row is tapped. */
    private Intent claimIntentFromList(int row) throws Exception {
        // The list in mode 1; tapping the row's icon makes CarList build the NAMainNew intent.
        CarList list = openList((byte) 1);
        ListView cars = list.findViewById(R.id.listCar);
        cars.getAdapter().getView(row, null, cars).findViewById(R.id.btnCarListItemCall).performClick();
        return nextStarted(list);
    }

    private void fillDetails(Activity na) throws Exception {
        // The down event alone opens the date picker, as touch sends no up event.
        touch(na.findViewById(R.id.txtNAMockFillDescDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 4 is the fifth month.
        date.updateDate(2024, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the picker's callback has filled the field before the next
        // touch.
        ShadowLooper.idleMainLooper();
        touch(na.findViewById(R.id.txtNAMockFillDescTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) na.findViewById(R.id.txtNAMockFillDescAccidentAddress)).setText("99 Ngamwongwan Rd");
        // Each place is chosen from its field's suggestions, so a name that isn't offered fails
        // the test.
        choose(na, R.id.txtNAMockFillDescProvince, "นนทบุรี");
        choose(na, R.id.txtNAMockFillDescAmphur, "เมืองนนทบุรี");
        choose(na, R.id.txtNAMockFillDescTambol, "บางกระสอ");
        ((TextView) na.findViewById(R.id.txtNAMockFillDescDriverFirstName)).setText("Somchai");
        ((TextView) na.findViewById(R.id.txtNAMockFillDescDriverLastName)).setText("Jaidee");
        ((TextView) na.findViewById(R.id.txtNAMockFillDescDriverTel)).setText("0812345678");
        ((Spinner) na.findViewById(R.id.spinnerNAMockFillDescRelation)).setSelection(1); // คู่สมรส, not the first
    }

    /** Types a name and picks it from the field's suggestions. */
    private static void choose(Activity activity, int id, String name) {
        AutoCompleteTextView field = activity.findViewById(id);
        field.setText(name);
        // Items are compared with equals to the String, so only an exact suggestion matches.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(field.getAdapter().getItem(i))) {
                // Calls the field's item listener directly, as a picked suggestion would, with
                // null views and the match's position.
                field.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        // Reached only when no suggestion matches the name exactly.
        throw new AssertionError(name + " is not suggested");
    }

    private static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, which is enough for the fields fillDetails touches.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** A fix through the device's location service, taken up by the app's location code as MainNew starts it. */
    private void fixLocation() {
        // Updates are started first, so that the fix from Flow.locate has a receiver.
        LocationSingleton.getInstance().startLocationUpdates();
        Flow.locate(LAT, LNG);
        // Idles the looper so the fix is delivered before the check.
        ShadowLooper.idleMainLooper();
        // Index 0 of the app's location array is the latitude.
        assertEquals(LAT, app.getLocationManager()[0], 1e-9);
    }

    // ---- data on the replacement server ----

    /** A submitted claim with a licence photo (placed) and a windscreen photo, placed or taken without a position. */
    private long claim(long carId, boolean located) throws Exception {
        // Creates the claim on the given car with the first test policy number.
        long id = post("claim/na/add/new", "{\"claim\":{\"occurrence\":\"2024-05-01 09:05\",\"driver\":{\"firstName\":\"Somchai\","
                + "\"lastName\":\"Jaidee\"},\"policy\":{\"voluntaryNo\":\"MT1000001\",\"car\":{\"id\":" + carId + "}}}}")
                .getAsJsonObject("claim").get("id").getAsLong();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 30 JPEG, base64-encoded into an image field. The same snippet is added to each
        // damage and to the submit.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String image = ",\"image\":{\"text\":\"" + Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "\"}";
        // Each entry closes the part string and adds a desc field, so the JSON built below gets
        // part and desc in one insert.
        String[] parts = {"basic01\",\"desc\":\"licence", "damage01\",\"desc\":\"windscreen"};
        for (int i = 0; i < 2; i++) {
            // With located false, only the second damage (the windscreen) gets latitude 0.0; the
            // first always gets LAT.
            String at = i == 1 && !located ? "0.0" : String.valueOf(LAT);
            post("woplc/claim/damage/add", "{\"claim\":{\"id\":" + id + "},\"damage\":{\"seq\":" + (i + 1) + ",\"part\":\""
                    + parts[i] + "\",\"location\":{\"latitude\":\"" + at + "\",\"longitude\":\"" + LNG + "\"}}" + image + "}");
        }
        // The claim is submitted only after both damages are added.
        post("woplc/claim/submit", "{\"claim\":{\"id\":" + id + "}" + image + "}");
        return id;
    }

    private static File download(String url) throws Exception {
        // createTempFile already makes the file, so the copy below needs REPLACE_EXISTING.
        File file = File.createTempFile("photo", ".jpg");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
