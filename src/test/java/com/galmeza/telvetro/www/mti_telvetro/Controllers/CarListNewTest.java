/*
 * Checks that CarListNew shows the same rows as CarList, and that its taps start the same screens,
 * in both inspection mode and alert mode. The cars involved have inspections that the replacement
 * server holds as waiting and as approved. openNew waits only until the list's adapter is set.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The newer list: synced through SyncCarList and MTICarListGenerator, it shows and opens what CarList does. */
@RunWith(RobolectricTestRunner.class)
public class CarListNewTest extends CarTestSupport {

    static CarListNew openNew(byte mode) throws Exception {
        CarListNew list = start(CarListNew.class, listIntent(mode));
        until(() -> ((ListView) list.findViewById(R.id.listCar)).getAdapter() != null);
        return list;
    }

    @Test
    public void theSameCarsOpenTheSameScreens() throws Exception {
        signIn();
        long waiting = addCar("ขข 1", "10", null);
        long approved = addCar("ขข 2", "10", null);
        addCar("1กข 1234", "10", "MT1000001");
        // The first car's inspection is left waiting. The second's is decided with status 1006 and
        // an issued voluntary number, which makes its row approved and its detail carry MT9000003.
        long policy = inspection(waiting, true);
        JsonObject issued = new JsonObject();
        issued.addProperty("voluntaryNo", "MT9000003");
        replacement.central.TelveTroCentral.decide(inspection(approved, true), "1006", issued);

        CarListNew inspection = openNew(CarListNew.TO_CAR_INSPECTION);
        assertEquals(rows(openList(CarList.TO_CAR_INSPECTION)), rows(inspection));
        // Only the two cars without a policy appear in inspection mode, in the order they were
        // added.
        assertEquals(List.of("ขข 1 P10 รออนุมัติ draw_claim_wait_state", "ขข 2 P10 อนุมัติกรมธรรม์ draw_claim_approved_state"), rows(inspection));
        Intent wait = tapRow(inspection, 0);
        assertEquals(CarInspectionWait.class.getName(), wait.getComponent().getClassName());
        // The waiting row must pass the policy id of its inspection as an int extra.
        assertEquals(policy, wait.getIntExtra("policyId", 0));
        Intent detail = tapRow(inspection, 1);
        assertEquals(CarInspectionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("MT9000003", detail.getStringExtra("voluntaryNo"));

        CarListNew lert = openNew(CarListNew.TO_LERT);
        assertEquals(rows(openList(CarList.TO_LERT)), rows(lert));
        // In alert mode, row 1 is the car with policy MT1000001, and its licence and policy number
        // go to CarLert as extras.
        Intent alert = tapRow(lert, 1);
        assertEquals(CarLert.class.getName(), alert.getComponent().getClassName());
        assertEquals("1กข 1234", alert.getStringExtra("license"));
        assertEquals("MT1000001", alert.getStringExtra("policyNo"));
    }
}
