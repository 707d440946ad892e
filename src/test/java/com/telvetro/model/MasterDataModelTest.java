/*
 * Checks master-data sync: an empty criteria gets every list plus a criteria token, and sending
 * that token back gets only what changed. A second test moves the server's minimum app version
 * around the SDK's "1.0.0" to show that an older app is refused.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.response.MasterDataResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class MasterDataModelTest {

    private TelveTroSDK sdk;

    @Before
    public void setUp() {
        sdk = Calls.signedIn();
    }

    @Test
    public void firstSyncSendsEveryListAndLaterOnesOnlyChanges() {
        Calls.MasterData first = new Calls.MasterData();
        sdk.getMasterDataModel().sync("", first);
        MasterDataResponse data = first.get();

        // At least 45 insurances, with the 45th (index 44) carrying id "45", the insurer id the
        // other tests use; 77 provinces.
        assertTrue(data.getInsurances().size() >= 45);
        assertEquals("45", data.getInsurances().get(44).getId());
        assertEquals(77, data.getProvinces().size());
        assertTrue(data.getStatuses().size() > 0 && data.getBrands().size() > 0 && data.getModels().size() > 0);
        Calls.MasterData again = new Calls.MasterData();
        // Nothing changed since the first sync, so the insurances list comes back null rather than
        // empty.
        sdk.getMasterDataModel().sync(data.getCriteria(), again);
        assertNull(again.get().getInsurances());
    }

    @Test
    public void anAppBelowTheMinimumVersionMustUpdate() {
        // The test relies on the server seeing this property; "1.0.10" is above the SDK's "1.0.0"
        // when compared part by part (10 > 0), so the sync fails with cause "9001".
        System.setProperty("telvetro.minAppVersion", "1.0.10");
        try {
            Calls.MasterData call = new Calls.MasterData();
            sdk.getMasterDataModel().sync("", call);
            assertEquals("9001", call.error().getCause());
            // A minimum equal to the app's version lets the same app sync again.
            System.setProperty("telvetro.minAppVersion", "1.0.0");
            Calls.MasterData current = new Calls.MasterData();
            sdk.getMasterDataModel().sync("", current);
            current.get();
        } finally {
            // Cleared in finally so later tests are not refused even when an assertion fails.
            System.clearProperty("telvetro.minAppVersion");
        }
    }
}
