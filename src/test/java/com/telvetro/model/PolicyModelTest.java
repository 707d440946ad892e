/*
 * Checks two ways policies appear: adding a car with a policy number brings that insurer's policy
 * into the list, and a submitted inspection with an appointment shows up in the assigned list. The
 * second test reuses InspectionModelTest's helpers to build the inspection.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class PolicyModelTest {

    private TelveTroSDK sdk;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
    }

    @Test
    public void carAddedWithAPolicyNumberBringsTheInsurersPolicy() {
        GraphCar car = Calls.addCar(sdk, "1กข 1234", "MT1000001");

        Calls.Policies list = new Calls.Policies();
        sdk.getPolicyModel().getPolicies("", list);
        // The first item is the policy linked to the car; its voluntary number and car id match
        // what addCar sent and got back.
        GraphPolicy policy = list.get().items.get(0);
        assertEquals("MT1000001", policy.getVoluntaryNo());
        assertEquals(car.getId(), policy.getCar().getId());
        Calls.Policy get = new Calls.Policy();
        sdk.getPolicyModel().getPolicy(policy.getId(), get);
        // The detail fetch gives the voluntary expiry in this full timestamp form.
        assertEquals("2099-12-31 23:59:00.000", get.get().getVoluntaryExpiration());
    }

    @Test
    public void assignedListHoldsInspectionsWaitingWithAnAppointment() {
        long id = InspectionModelTest.init(sdk, null);
        InspectionModelTest.photographAndSubmit(sdk, id);

        Calls.Policies assigned = new Calls.Policies();
        // A second SDK, signed in afresh, reads the assigned list, so the inspection must be
        // visible outside the session that made it.
        Calls.signedIn().getPolicyModel().getPoliciesAssign("", assigned);

        boolean found = false;
        // getId() is compared to the long id by value, and the loop scans the whole page for it.
        for (GraphPolicy p : assigned.get().items) found |= p.getId() == id;
        assertTrue(found);
    }
}
