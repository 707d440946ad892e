/*
 * Sends one alert with a location and a note for insurer "45" and checks that the answer carries
 * an id and the insured phone number the server keeps for that insurer. The lert helper wraps the
 * alert in the parameter object addLert takes.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.response.LertResponse;
import com.telvetro.graph.GraphLert;
import com.telvetro.graph.GraphLertParam;
import com.telvetro.graph.GraphLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class LertModelTest {

    private TelveTroSDK sdk;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
    }

    @Test
    public void alertReachesTheInsurer() {
        Calls.Lert call = new Calls.Lert();
        sdk.getLertModel().addLert(lert(), "45", call);
        LertResponse response = call.get();

        assertNotNull(response.getId());
        // The phone number is fixed data on the server side; changing it there changes this
        // assertion.
        assertEquals("02-100-0045", response.getInsuredTel());
    }

    private static GraphLertParam lert() {
        GraphLert lert = new GraphLert();
        lert.setLocation(new GraphLocation(13.75, 100.5));
        lert.setNote("accident at the crossroads");
        GraphLertParam param = new GraphLertParam();
        param.setLert(lert);
        return param;
    }
}
