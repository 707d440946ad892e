/*
 * A Robolectric test of the rows in CarList's inspection mode, and of the screens they open. One
 * car's inspection is built step by step through the server, so its waiting summary has known
 * values. A second car's inspection is decided with issued policy values. The test taps each row
 * in turn and checks the started intent, then starts that screen from it and reads its labels
 * through text().
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the inspection-mode list opens the waiting summary or the issued policy by status. */
@RunWith(RobolectricTestRunner.class)
public class InspectionStatusTest extends CarTestSupport {

    /** A one-pixel PNG, the signature. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    /**
     * Reads the text of a TextView found by id in the activity; a view of another type throws
     * ClassCastException.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWaitingInspectionShowsItsSummaryAndAnApprovedOneItsPolicy() throws Exception {
        signIn();
        long waiting = addCar("ขข 1", "10", null);
        long approved = addCar("ขข 2", "10", null);
        // Built by hand rather than with inspection(), so the policy carries a mile reading, a
        // reference and one damage for the summary to show.
        long policy = post("policy/inspection/add", "{\"policy\":{\"car\":{\"id\":" + waiting + "}}}")
                .getAsJsonObject("policy").get("id").getAsLong();
        // The mile and reference2 values set here reappear as the summary's mile and reference
        // labels.
        post("policy/inspection/edit", "{\"policy\":{\"id\":" + policy + ",\"mile\":\"45000\",\"reference2\":\"REF-7\"}}");
        // One damage, so the summary's total damage reads "1".
        post("policy/car/damage/add", "{\"policy\":{\"id\":" + policy + "},\"damage\":{\"seq\":1,\"desc\":\"scratch\"},\"image\":{\"text\":\"/9j/4AAQ\"}}");
        // The submit image is PNG, which the summary later draws as the signature.
        post("policy/inspection/submit", "{\"policy\":{\"id\":" + policy + "},\"image\":{\"text\":\"" + PNG + "\"}}");
        JsonObject issued = new JsonObject();
        issued.addProperty("voluntaryNo", "MT9000002");
        issued.addProperty("voluntaryStart", "2024-02-01 00:00:00.000");
        issued.addProperty("voluntaryExpiration", "2025-02-01 00:00:00.000");
        issued.addProperty("voluntaryType", "1");
        issued.addProperty("policyNote", "Approved after inspection");
        // Decided with start and expiry values, a type and a note, all of which
        // CarInspectionDetail shows below.
        replacement.central.TelveTroCentral.decide(inspection(approved, true), "1006", issued);

        CarList list = openList(CarList.TO_CAR_INSPECTION);
        // Rows arrive asynchronously. Row 0 is the waiting car and row 1 the approved car, in the
        // order they were added.
        until(() -> rows(list).size() == 2);
        Intent wait = tapRow(list, 0);
        assertEquals(CarInspectionWait.class.getName(), wait.getComponent().getClassName());
        // The id is read as an int and widened for the comparison, so this only holds while the
        // policy id fits in an int.
        assertEquals(policy, wait.getIntExtra("policyId", 0));
        CarInspectionWait summary = start(CarInspectionWait.class, wait);
        // The summary fills its labels after it starts, so the test waits for the mile before
        // reading the rest.
        until(() -> text(summary, R.id.lblInspectionSummaryMile).equals("45000"));
        // The owner name is first name, a space, last name, then a trailing space, and the
        // expected text keeps that space.
        assertEquals("Somchai Jaidee ", text(summary, R.id.lblInspectionSummaryOwnerName));
        assertEquals("0812345678", text(summary, R.id.lblInspectionSummaryOwnerTel));
        assertEquals("Toyota", text(summary, R.id.lblInspectionSummaryCarBrand));
        assertEquals("Vios", text(summary, R.id.lblInspectionSummaryCarModel));
        assertEquals("1", text(summary, R.id.lblInspectionSummaryTotalDamage));
        // No accessories were added, and the label shows "-" for none.
        assertEquals("-", text(summary, R.id.lblInspectionSummaryTotalAccessory));
        assertEquals("REF-7", text(summary, R.id.lblInspectionSummaryReference));
        ImageView signature = summary.findViewById(R.id.imageCarInspectionSummarySignature);
        // The signature image is set later than the labels, so the test waits until it is drawn.
        until(() -> signature.getDrawable() != null);

        // The same list is tapped again; tapRow only reads the next intent the list started.
        Intent detail = tapRow(list, 1);
        assertEquals(CarInspectionDetail.class.getName(), detail.getComponent().getClassName());
        CarInspectionDetail shown = start(CarInspectionDetail.class, detail);
        assertEquals("MT9000002", text(shown, R.id.lblInspectionItemVoluntaryNo));
        // The server's date-time value is shown as day/month/year with its time part dropped.
        assertEquals("01/02/2024", text(shown, R.id.lblInspectionItemVoluntaryStart));
        assertEquals("01/02/2025", text(shown, R.id.lblInspectionItemVoluntaryExpiration));
        // No compulsory policy number was issued, and the label shows "-" for none.
        assertEquals("-", text(shown, R.id.lblInspectionItemCompulsoryNo));
        assertEquals("Approved after inspection", text(shown, R.id.lblInspectionItemInsuredNote));
    }
}
