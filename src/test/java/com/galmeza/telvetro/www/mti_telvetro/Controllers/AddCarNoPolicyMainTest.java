/*
 * Drives AddCarNoPolicyMain for a signed-in user who already has one registered car. The test goes
 * through the licence checks, the brand and model picks and the summary, ending at the inspection
 * screen it starts. The static helpers type into fields, pick list rows by their label, fill in
 * the whole car description and press next. CarInspectionTest reuses describe, pick and next to
 * register its own car the same way. At the end, the server's car list is read back to check what
 * was stored, and that the application holds that car for inspection.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 12: registering a car without a policy, for an inspection. */
@RunWith(RobolectricTestRunner.class)
public class AddCarNoPolicyMainTest extends CarTestSupport {

    /**
     * The cast to TextView lets this helper serve EditText fields too.
     */
    static void type(AddCarNoPolicyMain activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the row of the list whose label (the view with labelId) reads the text. */
    static void pick(AddCarNoPolicyMain activity, int listId, int labelId, String text) throws Exception {
        AbsListView list = activity.findViewById(listId);
        // The list fills after the screen opens, so the helper waits for at least one row before
        // searching. If no row's label matches, the AssertionError names the missing text.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(labelId)).getText().toString().equals(text)) {
                // For brand rows, the row's icon must already hold a bitmap before the tap.
                if (listId == R.id.listAddCarNoPolicyCarBrand) {
                    ImageView icon = row.findViewById(R.id.imageCarBrandItem);
                    assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
                }
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not listed");
    }

    /** Types the car: its licence in two parts, then year, chassis and engine numbers and province. */
    static void describe(AddCarNoPolicyMain activity, String license1st, String license2nd) {
        // Only the two licence parts vary between callers. Year, chassis, engine and province are
        // fixed.
        type(activity, R.id.txtAddCarNoPolicy1stLicense, license1st);
        type(activity, R.id.txtAddCarNoPolicy2ndLicense, license2nd);
        type(activity, R.id.txtAddCarNoPolicyRegistYear, "2019");
        type(activity, R.id.txtAddCarNoPolicyChassisNo, "MR0000000000099");
        type(activity, R.id.txtAddCarNoPolicyEngineNo, "1NZ0000099");
        type(activity, R.id.txtAddCarNoPolicyProvince, "นนทบุรี");
    }

    static void next(AddCarNoPolicyMain activity) {
        activity.findViewById(R.id.btnHeaderNext).performClick();
    }

    @Test
    public void aCarIsCheckedRegisteredAndSentToItsInspection() throws Exception {
        signIn();
        addCar("กก 1234", "12", null);
        Intent intent = new Intent().putExtra("mode", (byte) 1).putExtra("isHaveCar", false)
                .putExtra("canBack", true).putExtra("comefrom", CarList.TO_CAR_INSPECTION);
        AddCarNoPolicyMain activity = start(AddCarNoPolicyMain.class, intent);
        assertEquals("Somchai", ((TextView) activity.findViewById(R.id.txtAddCarNoPolicyOwnerFirstName)).getText().toString());

        // An empty first part is refused at once with a toast, with no server call awaited.
        describe(activity, "", "1234");
        next(activity);
        assertEquals("คุณกรอกเลขทะเบียนไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());

        // "กก" with "1234" now matches the car added above, so the full licence meets the
        // duplicate-car refusal.
        type(activity, R.id.txtAddCarNoPolicy1stLicense, "กก");
        next(activity);
        confirm("ไม่สามารถลงทะเบียนรถคันนี้ได้ เนื่องจากรถซ้ำกับในระบบ");

        // A second part of 5678 makes the licence new, so next moves on to the brand and model
        // lists.
        type(activity, R.id.txtAddCarNoPolicy2ndLicense, "5678");
        next(activity);
        pick(activity, R.id.listAddCarNoPolicyCarBrand, R.id.lblCarBrandItem, "Toyota");
        pick(activity, R.id.listAddCarNoPolicyCarModel, R.id.lblCarModelItem, "Vios");
        assertEquals("Toyota", ((TextView) activity.findViewById(R.id.lblAddCarNoPolicySummaryCarBrand)).getText().toString());
        assertEquals("กก 5678", ((TextView) activity.findViewById(R.id.lblAddCarNoPolicySummaryLicenseNo)).getText().toString());
        next(activity);

        Intent inspection = nextStarted(activity);
        assertEquals(CarInspectionMain.class.getName(), inspection.getComponent().getClassName());
        // The new car is expected second in the server's list, after the one addCar made, with
        // province id 12 and the model id the picks produce.
        JsonArray cars = post("car/list", "{}").getAsJsonArray("cars");
        JsonObject car = cars.get(1).getAsJsonObject();
        assertEquals("กก 5678", car.get("licenseNo").getAsString());
        assertEquals("12", car.getAsJsonObject("province").get("id").getAsString());
        assertEquals("TOYOTA-VIOS", car.getAsJsonObject("model").get("id").getAsString());
        // The application's current car for inspection must be that stored car, matched by id.
        assertEquals(car.get("id").getAsInt(), app.getCurrentCarForInspection().getId());
    }
}
