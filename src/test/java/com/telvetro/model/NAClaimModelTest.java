/*
 * Walks an NA claim from creation on a car with a policy number, through damage photos and
 * submission, to its e-slip, and checks the list and detail views of an unsubmitted claim. Each
 * test creates its claim through init, which blocks until the server returns the number the tests
 * then use as the claim id.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphDamage;
import com.telvetro.graph.GraphNAClaim;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class NAClaimModelTest {

    private TelveTroSDK sdk;
    private NAClaimModel claims;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
        claims = sdk.getNaClaimModel();
    }

    private long init(String policyNo) {
        // The car carries policy number "MT1000001", the same one PolicyModelTest uses to bring in
        // the insurer's policy.
        GraphCar car = Calls.addCar(sdk, "1กข 1234", policyNo);
        GraphNAClaim claim = new GraphNAClaim(0);
        claim.setCar(new GraphCar(car.getId()));
        claim.setOccurrence("2024-05-01 10:30");
        // The driver's first name set here is read back later from the e-slip's driver.
        claim.getDriver().setFirstName("Somchai");
        Calls.InitClaim call = new Calls.InitClaim();
        claims.initNAClaim(claim, call);
        return call.get();
    }

    @Test
    public void claimFromInitToESlip() {
        long id = init("MT1000001");
        GraphDamage damage = new GraphDamage();
        damage.setDesc("cracked windscreen");
        damage.setPart("damage01");
        Calls.Done add = new Calls.Done();
        claims.addDamage(id, damage, Calls.bitmap(), add);
        add.get();
        Calls.Done submit = new Calls.Done();
        claims.submitInspection(id, Calls.bitmap(), submit);
        submit.get();

        Calls.Claim slip = new Calls.Claim();
        claims.getNAEslip(id, slip);
        GraphNAClaim claim = slip.get();
        // After submit the status id is "APPR" and a claim number is assigned; the driver and the
        // damage part carry over into the e-slip fields.
        assertEquals("APPR", claim.getStatus().getId());
        assertNotNull(claim.getClaimNo());
        assertEquals("Somchai", claim.getDriverEslip().getFirstName());
        assertEquals("damage01", claim.getClaimItem().get(0).getPart());
    }

    @Test
    public void listAndGetShowTheClaimWithItsDamages() {
        long id = init("MT1000001");
        Calls.Done add = new Calls.Done();
        // A damage with no fields still gets a photo, seen later as its source link.
        claims.addDamage(id, new GraphDamage(), Calls.bitmap(), add);
        add.get();

        Calls.Claims list = new Calls.Claims();
        claims.getNAClaims("", list);
        // The claim just made is first in the list, with status "EDIT" because it was never
        // submitted.
        assertEquals(id, list.get().items.get(0).getId().longValue());
        assertEquals("EDIT", list.get().items.get(0).getStatus().getId());
        Calls.Claim get = new Calls.Claim();
        claims.getNAClaim(id, get);
        assertNotNull(get.get().getDamages().get(0).getLinks().getSource());
    }

}
