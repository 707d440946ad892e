/*
 * Drives AddCarMain as CarList opens it, after CarTestSupport signs in against the test servers,
 * and covers both ways of entering a policy number. The static helpers open the screen, pick a
 * fill method from its list, and type and submit a number. addAndBackToList then waits for the
 * result dialog, confirms it, and checks both the CarList intent that follows and the car the
 * server now stores. The typed test submits several numbers that are refused before an accepted
 * one. The scanned test hands a scanner result back through the activity-result path.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 and 11: adding a car by its policy number, typed or scanned. */
@RunWith(RobolectricTestRunner.class)
public class AddCarMainTest extends CarTestSupport {

    /**
     * confirm compares this text verbatim, so any change to the app's wording, including its line
     * breaks and spaces, must be made here as well.
     */
    static final String NOT_FOUND = "ไม่สามารถทำรายการได้\nเนื่องจากไม่พบกรมธรรม์ของท่าน \nกรุณาติดต่อ Call Center 1484";

    @Before
    public void setUp() throws Exception {
        signIn();
    }

    /** Opens AddCarMain as CarList does from its non-accident claim list. */
    static AddCarMain open() {
        // The extras copy CarList's. comefrom is TO_NA_CLAIM, and addAndBackToList later expects
        // that value back as the MODE byte of the CarList intent.
        Intent intent = new Intent().putExtra("mode", (byte) 1).putExtra("isHaveCar", true)
                .putExtra("canBack", true).putExtra("comefrom", CarList.TO_NA_CLAIM);
        return start(AddCarMain.class, intent);
    }

    static void choose(Activity activity, int position) {
        ListView how = activity.findViewById(R.id.listSelectHowToFill);
        // The row is built from the adapter and its position is passed as both position and id. In
        // these tests, position 0 leads to scanning and position 1 to typing.
        how.performItemClick(how.getAdapter().getView(position, null, how), position, position);
    }

    static void search(AddCarMain activity, String policyNo) {
        ((EditText) activity.findViewById(R.id.txtFillPolicy)).setText(policyNo);
        activity.findViewById(R.id.btnHeaderNext).performClick();
    }

    /** Confirms the result dialog showing the policy, then checks the list opened in the caller's mode. */
    void addAndBackToList(AddCarMain activity, String policyNo, String license) throws Exception {
        // The lookup's result arrives later, so until polls for a showing dialog that holds
        // btnPolicyOK. That button separates the result dialog from the refusal dialogs that
        // confirm handles.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnPolicyOK) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(policyNo, ((TextView) result.findViewById(R.id.txtDialogPolicyNo)).getText().toString());
        assertEquals(license, ((TextView) result.findViewById(R.id.txtDialogPolicyLicense)).getText().toString());
        result.findViewById(R.id.btnPolicyOK).performClick();
        Intent next = nextStarted(activity);
        assertEquals(CarList.class.getName(), next.getComponent().getClassName());
        assertEquals(CarList.TO_NA_CLAIM, next.getByteExtra("MODE", (byte) 0));
        // The newly added car is expected as the last entry of the server's car list.
        JsonArray cars = post("car/list", "{}").getAsJsonArray("cars");
        JsonObject car = cars.get(cars.size() - 1).getAsJsonObject();
        assertEquals(license, car.get("licenseNo").getAsString());
        assertEquals(policyNo, car.get("policyNo").getAsString());
        assertEquals("Somchai", car.getAsJsonObject("owner").get("firstName").getAsString());
    }

    @Test
    public void aTypedPolicyNumberIsCheckedThenItsCarAdded() throws Exception {
        // Registering a car under MT1000001 first makes that number meet the duplicate-car refusal
        // further down.
        addCar("1กข 1234", "10", "MT1000001");
        AddCarMain activity = open();
        choose(activity, 1);

        // Each number up to MT2000005 is expected to bring its own refusal message, and each
        // message is confirmed before the next search. Only MT3000003 then reaches the result
        // dialog.
        search(activity, "MT0000000");
        confirm(NOT_FOUND);
        search(activity, "MT1000001");
        confirm("ไม่สามารถลงทะเบียนรถคันนี้ได้ เนื่องจากรถซ้ำกับในระบบ");
        search(activity, "MT1000002");
        confirm("ไม่สามารถทำรายการได้\nเนื่องจากกรมธรรม์ของท่าน สิ้นสุดระยะเวลาคุ้มครองแล้ว\nกรุณาติดต่อ Call Center 1484");
        search(activity, "MT2000005");
        confirm("ไม่สามารถลงทะเบียนรถคันนี้ได้ ไม่มีวันหมดอายุ");

        search(activity, "MT3000003");
        addAndBackToList(activity, "MT3000003", "บน 4321");
    }

    @Test
    public void aScannedCodeGivesThePolicyNumberBeforeItsFirstDash() throws Exception {
        // Camera and storage permissions are granted up front. Choosing option 0 is then expected
        // to start the scan intent with the app's own capture layout.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddCarMain activity = open();
        choose(activity, 0);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals(R.layout.layout_custom_capture, scan.getIntExtra("CAPTURE_LAYOUT", 0));

        // The scan text "CP2000004-1-2024" comes back as an OK result, and only the part before
        // its first dash, CP2000004, is expected as the policy number.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "CP2000004-1-2024").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        addAndBackToList(activity, "CP2000004", "1กค 9999");
    }
}
