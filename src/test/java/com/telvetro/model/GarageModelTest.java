/*
 * Checks garage lookups for one insurer: the nearby search ranks by distance from a point and
 * needs both coordinates, and the keyword search narrows by insurer. Results come from the garages
 * the signed-in server holds.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphGarage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class GarageModelTest {

    private TelveTroSDK sdk;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
    }

    @Test
    public void nearbyGaragesAreTheClosestFirst() {
        Calls.NearbyGarages call = new Calls.NearbyGarages();
        sdk.getGarageModel().getNearbyGarages("45", 13.7563, 100.5018, call); // central Bangkok
        List<GraphGarage> garages = call.get();

        assertEquals("Garage Silom", garages.get(0).getName());
        // Every distance returned is at most 20, and the first result is no farther than the last.
        for (GraphGarage g : garages) assertTrue(g.getDistance() <= 20);
        assertTrue(garages.get(0).getDistance() <= garages.get(garages.size() - 1).getDistance());
    }

    @Test
    public void nearbyNeedsAPlace() {
        Calls.NearbyGarages call = new Calls.NearbyGarages();
        // A null longitude fails with "Missing location" instead of searching.
        sdk.getGarageModel().getNearbyGarages("45", 13.7563, null, call);

        assertEquals("Missing location", call.error().getMessage());
    }

    @Test
    public void searchFiltersByKeywordAndInsurer() {
        Calls.Garages call = new Calls.Garages();
        // Same keyword, different insurer id: "45" finds one garage and "3" finds none, so the
        // insurer id filters the results.
        sdk.getGarageModel().getGarages("", "45", "chiang mai", null, null, call);
        assertEquals(1, call.get().items.size());
        Calls.Garages other = new Calls.Garages();
        sdk.getGarageModel().getGarages("", "3", "chiang mai", null, null, other);

        assertEquals(0, other.get().items.size());
    }
}
