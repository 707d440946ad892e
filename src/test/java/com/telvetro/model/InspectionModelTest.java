/*
 * Drives an inspection through its life: init on a new car, adding damages, accessories and parts
 * with photos, submitting with a signature image, an inspector starting it, and editing by sending
 * it again with an id. The static helpers init and photographAndSubmit are shared with
 * PolicyModelTest, and each blocks on its callback, so the steps run strictly in order. Status ids
 * after each stage are checked by reading the policy back.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphAccessory;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphPart;
import com.telvetro.graph.GraphPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class InspectionModelTest {

    private TelveTroSDK sdk;
    private InspectionModel inspections;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
        inspections = sdk.getInspectionModel();
    }

    /** Starts an inspection of a new car; returns the inspection's policy id. */
    static long init(TelveTroSDK sdk, String reference) {
        // Four random characters from a UUID give each call a car with a different licence.
        GraphCar car = Calls.addCar(sdk, "ตร " + UUID.randomUUID().toString().substring(0, 4), null);
        GraphPolicy policy = new GraphPolicy();
        // Only the car id is sent, wrapped in a new GraphCar.
        policy.setCar(new GraphCar(car.getId()));
        policy.setMile("12000");
        policy.setReference1(reference);
        policy.setAppointDateTime("2030-01-01 10:00");
        Calls.Inspection call = new Calls.Inspection();
        sdk.getInspectionModel().initInspection(policy, call);
        // The value is the inspection's policy id, used by every later call in these tests.
        return call.get();
    }

    /** Adds one photographed part, then signs and submits. */
    static void photographAndSubmit(TelveTroSDK sdk, long policyId) {
        GraphPart part = new GraphPart();
        part.setDesc("front");
        part.setSeq(1);
        Calls.Done add = new Calls.Done();
        // Part seq 1; the car later shows exactly one part.
        sdk.getInspectionModel().addPart(policyId, part, Calls.bitmap(), add);
        add.get();
        Calls.Done submit = new Calls.Done();
        // This bitmap is the signature, which later appears as the policy's signature link.
        sdk.getInspectionModel().submitInspection(policyId, Calls.bitmap(), submit);
        submit.get();
    }

    @Test
    public void inspectionFromStartToSubmit() {
        long id = init(sdk, null);
        GraphDamage damage = new GraphDamage();
        damage.setDesc("scratch");
        Calls.Done addDamage = new Calls.Done();
        inspections.addDamage(id, damage, Calls.bitmap(), addDamage);
        addDamage.get();
        GraphAccessory accessory = new GraphAccessory();
        accessory.setDesc("camera");
        Calls.Done addAccessory = new Calls.Done();
        inspections.addAccessory(id, accessory, Calls.bitmap(), addAccessory);
        addAccessory.get();
        photographAndSubmit(sdk, id);

        Calls.Policy get = new Calls.Policy();
        sdk.getPolicyModel().getPolicy(id, get);
        GraphPolicy policy = get.get();
        // After submit the status id is "1001"; the car holds one part, one damage and one
        // accessory, and the signature link points at the configured server.
        assertEquals("1001", policy.getStatus().getId());
        assertEquals(1, policy.getCar().getParts().size());
        assertEquals(1, policy.getCar().getDamages().size());
        assertEquals(1, policy.getCar().getAccessories().size());
        assertTrue(policy.getSignatureLinks().getSource().startsWith(System.getProperty("telvetro.server")));
    }

    @Test
    public void anInspectionWithAnIdIsEdited() {
        long id = init(sdk, null);
        // A policy built with an existing id edits that inspection: initInspection returns the
        // same id and the mile changes from "12000" to "13000".
        GraphPolicy edit = new GraphPolicy(id);
        edit.setMile("13000");

        Calls.Inspection again = new Calls.Inspection();
        inspections.initInspection(edit, again);
        assertEquals(id, (long) again.get());
        Calls.Policy get = new Calls.Policy();
        sdk.getPolicyModel().getPolicy(id, get);
        assertEquals("13000", get.get().getMile());
    }

    @Test
    public void inspectorStartsASubmittedInspection() {
        long id = init(sdk, null);
        photographAndSubmit(sdk, id);
        Location here = new Location("gps");
        here.setLatitude(13.75);
        here.setLongitude(100.5);

        Calls.Start start = new Calls.Start();
        // Starting takes a submitted inspection and a location; the returned status id moves to
        // "1002".
        inspections.startInspectionBike(id, here, start);

        assertEquals("1002", start.get().getId());
    }

    @Test
    public void aReferenceCanBeUsedOnce() {
        String reference = "REF-" + UUID.randomUUID();
        GraphPolicy fresh = new GraphPolicy();
        fresh.setReference1(reference);
        Calls.Done free = new Calls.Done();
        // The reference validates while unused, then fails with "409" once init has stored it on
        // an inspection.
        inspections.validateInspection(fresh, free);
        free.get();
        init(sdk, reference);

        Calls.Done used = new Calls.Done();
        inspections.validateInspection(fresh, used);
        assertEquals("409", used.error().getCause());
    }
}
