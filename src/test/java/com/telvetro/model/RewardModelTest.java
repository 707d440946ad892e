/*
 * Runs one inspection on a signed-in SDK through InspectionModelTest's helpers, first init and
 * then photograph and submit, and only then reads the reward balance and history. The test expects
 * exactly one rewarded item worth 100.0, and the history's first entry must point at the same
 * inspection id, so the two helpers must both run before the reward calls.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphReward;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class RewardModelTest {

    @Test
    public void eachSubmittedInspectionEarnsIncome() {
        TelveTroSDK sdk = Calls.signedIn();
        long id = InspectionModelTest.init(sdk, null);
        InspectionModelTest.photographAndSubmit(sdk, id);

        Calls.Reward balance = new Calls.Reward();
        sdk.getRewardModel().getReward("", balance);
        GraphReward reward = balance.get();
        // A delta of 0 means the amount must be exactly 100.0.
        assertEquals(100.0, reward.getAmount(), 0);
        assertEquals(1, reward.getCount());
        Calls.RewardHistory history = new Calls.RewardHistory();
        sdk.getRewardModel().getRewardHistory("", history);
        assertEquals(id, history.get().items.get(0).getPolicy().getId().longValue());
    }
}
