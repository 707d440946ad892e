/*
 * Robolectric tests of CarList, the car list activity, in the modes it is opened with. Each test
 * signs in, then builds its data on the server through CarTestSupport's post, addCar and
 * inspection helpers. It opens the list with openList or assertRows and compares the rows as
 * rows() renders them: licence, province name, then the status text and the icon name when the
 * status is visible. Besides the row contents, the tests cover deleting a car from its row, and
 * where the activity goes when there are no cars or the header's back is pressed.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 13 and 18: the car list in each mode MainNew opens it with. */
@RunWith(RobolectricTestRunner.class)
public class CarListTest extends CarTestSupport {

    /**
     * Runs before each test, so every test has a stored user and post always adds that user's
     * auth.
     */
    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @Test
    public void eachModeListsItsCarsFromAllPagesWithTheirStatuses() throws Exception {
        // 12 cars and 13 policies: two pages of each
        for (int i = 1; i <= 8; i++) {
            // Each of these eight cars gets a policy that has no parts and is never submitted. The
            // expected rows below show them with no status, as "กก 1001 P12" to "กก 1008 P12".
            post("policy/inspection/add", "{\"policy\":{\"car\":{\"id\":" + addCar("กก " + (1000 + i), "12", null) + "}}}");
        }
        // Four cars in province 10, one for each inspection state checked below, added in this
        // order so the rows come out in this order.
        long waiting = addCar("ขข 1", "10", null);
        long toFix = addCar("ขข 2", "10", null);
        long approved = addCar("ขข 3", "10", null);
        long started = addCar("ขข 4", "10", null);
        // Opened but never submitted: its expected row carries no status.
        post("policy/inspection/add", "{\"policy\":{\"car\":{\"id\":" + started + "}}}");
        // Submitted with a part photo; its row is expected with the draw_claim_wait_state icon.
        inspection(waiting, true);
        // Submitted with no part image; its row is expected with the draw_claim_edit_state icon.
        inspection(toFix, false);
        JsonObject issued = new JsonObject();
        issued.addProperty("voluntaryNo", "MT9000001");
        issued.addProperty("voluntaryExpiration", "2099-01-01 00:00:00.000");
        // Decided with the issued policy values, so this car gets the approved icon in inspection
        // mode and is also listed in the modes that need a policy number.
        replacement.central.TelveTroCentral.decide(inspection(approved, true), "1006", issued);
        // This car has its own policy number, so it is absent from the inspection rows and present
        // in the other three modes.
        long insured = addCar("1กข 1234", "10", "MT1000001");
        // A claim with no photos, which the non-accident mode shows on this car's row with the
        // edit icon.
        post("claim/na/add/new", "{\"claim\":{\"policy\":{\"car\":{\"id\":" + insured + "},\"voluntaryNo\":\"MT1000001\"},"
                + "\"occurrence\":\"2024-05-01 10:00\"}}");

        // inspection: the 12 cars without a policy number, with their statuses
        List<String> expected = new ArrayList<>();
        // addCar names the province "P" plus its id, so province "12" is drawn as "P12".
        for (int i = 1; i <= 8; i++) expected.add("กก " + (1000 + i) + " P12");
        expected.addAll(List.of("ขข 1 P10 รออนุมัติ draw_claim_wait_state", "ขข 2 P10 กรุณาแก้ไข draw_claim_edit_state", "ขข 3 P10 อนุมัติกรมธรรม์ draw_claim_approved_state", "ขข 4 P10"));
        // assertRows waits until the rows equal the expected list, so a list that is still loading
        // pages does not fail the test early.
        assertRows(expected, CarList.TO_CAR_INSPECTION);

        // alert and knock-for-knock: cars with a policy number of their own or an issued policy
        assertRows(List.of("ขข 3 P10", "1กข 1234 P10"), CarList.TO_LERT);
        // Knock-for-knock mode is expected to list the same cars as alert mode.
        assertRows(List.of("ขข 3 P10", "1กข 1234 P10"), CarList.TO_CAR_K4K);

        // non-accident claim: the same cars, paired with their claims
        assertRows(List.of("ขข 3 P10", "1กข 1234 P10 กรุณาถ่ายภาพและส่งใหม่ draw_claim_edit_state"), CarList.TO_NA_CLAIM);
    }

    @Test
    public void theTrashIconDeletesTheCarOnceConfirmedAndTheListReloads() throws Exception {
        addCar("กก 1", "12", null);
        addCar("กก 2", "12", null);
        // Two cars, so after the first is deleted the list can be checked to hold exactly the
        // second.
        CarList list = openList(CarList.TO_CAR_INSPECTION);
        ListView listView = list.findViewById(R.id.listCar);
        // getView builds a fresh view for row 0 (the first car added), and its trash button is
        // clicked directly.
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.btnCarListItemDeleted).performClick();
        // Two dialogs in turn: the delete question, then the completion message. Each is confirmed
        // with its positive button.
        confirm(list.getString(R.string.dialog_text_delete_car));
        confirm("คุณได้ทำการลบรถเรียบร้อย");
        // The list reloads asynchronously, so the test polls until only the remaining car is
        // drawn.
        until(() -> rows(list).equals(List.of("กก 2 P12")));
        // Checks the server as well, so a list that only hid the row would not pass.
        assertEquals(1, post("car/list", "{}").getAsJsonArray("cars").size());
    }

    @Test
    public void noCarsLeadToTheAddCarScreensAndTheHeaderGoesBack() throws Exception {
        // Started with start rather than openList, because with no cars the test reads the
        // activity it starts, not its rows.
        CarList list = start(CarList.class, listIntent(CarList.TO_CAR_INSPECTION));
        Intent next = nextStarted(list);
        assertEquals(AddCarNoPolicyMain.class.getName(), next.getComponent().getClassName());
        // The list passes its own mode on as "comefrom".
        assertEquals(CarList.TO_CAR_INSPECTION, next.getByteExtra("comefrom", (byte) 0));
        // The default is true, so this only passes if the extra is present and set to false.
        assertFalse(next.getBooleanExtra("isHaveCar", true));

        // Non-accident claim mode with no cars leads to AddCarMain instead of AddCarNoPolicyMain.
        list = start(CarList.class, listIntent(CarList.TO_NA_CLAIM));
        assertEquals(AddCarMain.class.getName(), nextStarted(list).getComponent().getClassName());

        // One car, so the inspection list stays open and its header can be tested.
        addCar("กก 1", "12", null);
        final CarList inspection = openList(CarList.TO_CAR_INSPECTION);
        inspection.findViewById(R.id.btnHeaderBack).performClick();
        assertEquals(SignIn.class.getName(), nextStarted(inspection).getComponent().getClassName());
    }
}
