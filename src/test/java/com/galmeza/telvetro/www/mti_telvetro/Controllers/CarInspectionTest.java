/*
 * Runs a car inspection, and the repair of a returned inspection, end to end against the
 * replacement server. Each test starts from a car registered without a policy, reached through
 * MainNew and AddCarNoPolicyMain. The @Before method keeps that car's server JSON in car. Tests
 * use it either to build the Car the application inspects or to file an inspection directly. One
 * test photographs every part, a damage and an accessory, then signs, submits and reads the
 * waiting policy back through CarList. Another checks that the first step will not advance without
 * a photo. The last has the server return a photo, re-shoots it in CarInspectionEdit and
 * resubmits.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Controllers.AddCarNoPolicyMainTest.describe;
import static com.galmeza.telvetro.www.mti_telvetro.Controllers.AddCarNoPolicyMainTest.next;
import static com.galmeza.telvetro.www.mti_telvetro.Controllers.AddCarNoPolicyMainTest.pick;
import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Inspecting a car and fixing a returned inspection, from the inspection-mode car list, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CarInspectionTest extends CarTestSupport {

    /**
     * Holds the first entry of the server's car list, read once setup has registered the car.
     */
    private JsonObject car;

    /** From MainNew's "Car inspection": with no car yet, the list sends the user to add one without a policy. */
    @Before
    public void signedInWithACarAddedWithoutPolicy() throws Exception {
        signIn();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Row 2 of the main menu is clicked and the intent it starts is run. follow is expected to
        // arrive at an AddCarNoPolicyMain.
        Intent inspections = MainNewTest.click(Flow.start(new Intent(app, MainNew.class)), R.id.listMainMenu, 2);
        AddCarNoPolicyMain add = Flow.follow(Flow.start(inspections), AddCarNoPolicyMain.class);
        // Here the first licence part has a leading digit, which the plate check accepts.
        describe(add, "1กก", "1234");
        next(add);
        pick(add, R.id.listAddCarNoPolicyCarBrand, R.id.lblCarBrandItem, "Toyota");
        pick(add, R.id.listAddCarNoPolicyCarModel, R.id.lblCarModelItem, "Vios");
        next(add);
        // The flow must reach CarInspectionMain, but that screen is not run here. Each test opens
        // the inspection its own way.
        assertEquals(CarInspectionMain.class.getName(), nextStarted(add).getComponent().getClassName());
        car = post("car/list", "{}").getAsJsonArray("cars").get(0).getAsJsonObject();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void inspectACarFromTheList() throws Exception {
        CarList list = openList(CarList.TO_CAR_INSPECTION);
        // Row 0 is the car added in setup. Its call button, not a tap on the row, starts
        // CarInspectionMain.
        View row = ((ListView) list.findViewById(R.id.listCar)).getAdapter().getView(0, null, null);
        row.findViewById(R.id.btnCarListItemCall).performClick();
        CarInspectionMain main = start(CarInspectionMain.class, shadowOf(list).getNextStartedActivity());
        // A guide dialog appears when the screen opens and is closed before any inspection button
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCarInspectionGuideDialogClose).performClick();

        // The loop runs once for each name in the inspectionPart array, taking one photo and
        // advancing each time. A change to that array changes both the number of steps walked and
        // the part count the policy must hold later.
        int parts = app.getResources().getStringArray(R.array.inspectionPart).length;
        for (int i = 0; i < parts; i++) {
            main.findViewById(R.id.btnCarInspectionTakeAPhoto).performClick();
            takePhoto(main);
            main.findViewById(R.id.btnHeaderNext).performClick();
        }
        ((EditText) main.findViewById(R.id.txtCarInspectionCarMile)).setText("52000");
        ((EditText) main.findViewById(R.id.txtCarInspectionReference1)).setText("REF-7");
        // With mileage and reference typed, next leads to the step for damages and accessories.
        main.findViewById(R.id.btnHeaderNext).performClick();
        // Each round opens the part-info dialog, names the part, takes one photo and advances. The
        // summary's counts of one damage and one accessory show that the two rounds were filed
        // differently.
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
        // The summary's signature view is signed before the final next submits the inspection.
        sign(main, R.id.imageCarInspectionSummarySignature);
        main.findViewById(R.id.btnHeaderNext).performClick();

        Intent back = nextStarted(main);
        assertEquals(CarList.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getByteExtra("mode", (byte) 0)); // the sign-in mode
        CarList waiting = start(CarList.class, back);
        // The waiting policy read from CarList must carry status 1001, the typed mileage, one part
        // for each array entry, and exactly one damage and one accessory.
        Policy policy = policyOfTheCar(waiting);
        assertEquals("1001", policy.getStatus().getId());
        assertEquals("52000", policy.getMile());
        assertEquals(parts, policy.getCar().getParts().length);
        assertEquals(1, policy.getCar().getDamages().length);
        assertEquals(1, policy.getCar().getAccessories().length);
        // Tapping a waiting policy's row opens CarInspectionWait.
        assertEquals(CarInspectionWait.class.getName(), tapRow(waiting, 0).getComponent().getClassName());
    }

    @Test
    public void aPartWithoutItsPhotoIsRefused() {
        // The Car is built straight from the setup JSON with Gson and set as the current
        // inspection car. The activity is then built directly, without going through the list.
        app.setCurrentCarForInspection(new Gson().fromJson(car, Car.class));
        CarInspectionMain main = Robolectric.buildActivity(CarInspectionMain.class).setup().get();
        main.findViewById(R.id.btnHeaderNext).performClick();
        // The refusal is an alert dialog with a title. The flipper stays on child 0 and the header
        // still reads step 1 of 4.
        assertEquals("กรุณาถ่ายรูป", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, ((ViewFlipper) main.findViewById(R.id.viewFlipperCarInspectionMain)).getDisplayedChild());
        assertTrue(((TextView) main.findViewById(R.id.lblHeaderBackTitle)).getText().toString().endsWith("1/4"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // photos are decoded as on the start
    public void fixAReturnedInspection() throws Exception {
        // an inspection submitted with one photo, whose photo the insurer's back office returns
        long policyId = inspection(car.get("id").getAsLong(), true);
        String policyRef = "{\"policy\":{\"id\":" + policyId + "}}";
        // The first part's id is read back so that the server returns exactly that part's photo.
        long partId = post("policy/get", policyRef).getAsJsonObject("policy").getAsJsonObject("car")
                .getAsJsonArray("parts").get(0).getAsJsonObject().get("id").getAsLong();
        // The server-side hook is called directly, with a reason text and the one part to redo.
        replacement.central.TelveTroCentral.returnForPhotos(policyId, "Blurred", partId);

        // Tapping the returned inspection's row yields an edit intent that carries the policy id
        // as an int extra.
        Intent edit = tapRow(openList(CarList.TO_CAR_INSPECTION), 0);
        assertEquals(policyId, edit.getIntExtra("policyId", 0));
        // A copy of that intent, with an id 1000 higher that the server is expected not to know,
        // must show the fetch-error toast.
        CarInspectionEdit unknown = start(CarInspectionEdit.class, new Intent(edit).putExtra("policyId", (int) policyId + 1000));
        until(() -> "ไม่สามารถดึงข้อมูลได้ กรุณาลองใหม่อีกครั้ง".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.findViewById(R.id.btnHeaderNext).isEnabled());   // nothing fetched: nothing to sign and send
        CarInspectionEdit screen = start(CarInspectionEdit.class, edit);
        ListView returned = screen.findViewById(R.id.listInspectionEdit);
        // Waits until the edit list holds exactly one row, the single returned part.
        until(() -> returned.getAdapter() != null && returned.getAdapter().getCount() == 1);

        screen.findViewById(R.id.btnHeaderNext).performClick(); // not re-shot yet: refused
        // Nothing must have been started by the refused next.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Tapping the row and confirming its dialog leads to the photo that takePhoto supplies.
        // sign is then given the header's next button, so signing also submits.
        returned.performItemClick(returned.getAdapter().getView(0, null, returned), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEditInspectionDialogOK).performClick();
        takePhoto(screen);
        sign(screen, R.id.btnHeaderNext);

        assertEquals(CarList.class.getName(), nextStarted(screen).getComponent().getClassName());
        JsonObject policy = post("policy/get", policyRef).getAsJsonObject("policy");
        // After the resubmission, the policy is back at status 1001 and the part has revision 2
        // with links.
        assertEquals("1001", policy.getAsJsonObject("status").get("id").getAsString());
        JsonObject part = policy.getAsJsonObject("car").getAsJsonArray("parts").get(0).getAsJsonObject();
        assertEquals(2, part.get("revision").getAsInt());
        assertTrue(part.has("links"));
    }

    /**
     * The wait covers both the adapter being set and row 0's Policy getting a status. Only then
     * are the waiting label checked and the Policy returned.
     */
    private Policy policyOfTheCar(CarList list) throws Exception {
        ListView rows = list.findViewById(R.id.listCar);
        until(() -> rows.getAdapter() != null && ((Policy) rows.getAdapter().getItem(0)).getStatus() != null);
        TextView status = rows.getAdapter().getView(0, null, rows).findViewById(R.id.lblInspectionItemStatus);
        assertEquals("รออนุมัติ", status.getText().toString());
        return (Policy) rows.getAdapter().getItem(0);
    }
}
