/*
 * Wraps the SDK's asynchronous callbacks so tests can read results in a straight line. Each nested
 * class implements one model callback interface and passes its onSuccess arguments to set, while
 * onFailure stores the error; get and error then wait on the shared done flag before returning or
 * asserting. The static helpers build an SDK, optionally signed in, and add a car, each blocking
 * on such a callback so the caller receives a finished result. List callbacks are folded into Page
 * so paging tests can feed the criteria from one page into the next call.
 */
package com.telvetro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.telvetro.graph.GraphCar;
import com.telvetro.graph.GraphGarage;
import com.telvetro.graph.GraphNAClaim;
import com.telvetro.graph.GraphPolicy;
import com.telvetro.graph.GraphProvince;
import com.telvetro.graph.GraphReward;
import com.telvetro.graph.GraphRewardHistory;
import com.telvetro.graph.GraphStatus;
import com.telvetro.graph.GraphUser;
import com.telvetro.model.CarModel;
import com.telvetro.model.GarageModel;
import com.telvetro.model.InspectionModel;
import com.telvetro.model.LertModel;
import com.telvetro.model.MasterDataModel;
import com.telvetro.model.NAClaimModel;
import com.telvetro.model.PolicyModel;
import com.telvetro.model.RewardModel;
import com.telvetro.model.UserModel;
import com.telvetro.response.LertResponse;
import com.telvetro.response.MasterDataResponse;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Test support: an SDK set up against the replacement server, and callbacks that wait for their answer. */
public class Calls<T> implements BaseCallback {

    /** Starts the replacement servers, points the SDK at TelveTro Central and signs in anonymously. */
    public static TelveTroSDK signedIn() {
        replacement.Servers.startAll();
        return sdk(System.getProperty("telvetro.server"), true);
    }

    /**
     * Initialises the SDK in developer mode with app version "1.0.0" and the given server, then
     * builds an instance. That version matters to MasterDataModelTest, which sets a minimum
     * version above it and then equal to it. With signIn set, user.get() blocks until sign-in
     * finishes, so the returned SDK is already signed in, and a refused sign-in fails the test
     * here.
     */
    public static TelveTroSDK sdk(String server, boolean signIn) {
        Context context = RuntimeEnvironment.getApplication();
        TelveTroSDK.init(TelveTroSDK.SDKMode.Developer, context, "sdk-test", "1.0.0", "TH", "en-US", server);
        TelveTroSDK sdk = new TelveTroSDK(context);
        if (signIn) {
            User user = new User();
            sdk.getUserModel().signIn(null, null, user);
            user.get();
        }
        return sdk;
    }

    /**
     * Every car gets province id "10", so two cars added here with the same licence share a
     * province, which the duplicate check in CarModelTest relies on. The photo is the blank bitmap
     * below, and added.get() waits for the server's copy of the car, so its id is ready for
     * follow-up calls.
     */
    public static GraphCar addCar(TelveTroSDK sdk, String licenseNo, String policyNo) {
        GraphCar car = new GraphCar();
        car.setLicenseNo(licenseNo);
        GraphProvince province = new GraphProvince();
        province.setId("10");
        car.setProvince(province);
        car.setPolicyNo(policyNo);
        Car added = new Car();
        sdk.getCarModel().addCar(car, bitmap(), added);
        return added.get();
    }

    /**
     * A 4 by 4 blank image, enough to give each upload call a photo or signature without real
     * image data.
     */
    public static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    /**
     * Written by set or by onFailure and read only after await sees done; whichever callback runs
     * raises done, so get and error both return after one of them.
     */
    private T value;
    private TelveTroError error;
    private boolean done;

    /**
     * Called by each subclass's onSuccess; value is stored before done is raised.
     */
    protected void set(T value) {
        this.value = value;
        done = true;
    }

    @Override
    public void onFailure(TelveTroError error) {
        this.error = error;
        done = true;
    }

    /** The success value; fails the test if onFailure was called instead. */
    public T get() {
        await();
        // The message is built only when an error exists: for cause "401" and message "Wrong
        // username or password" the test fails with "onFailure: 401 Wrong username or password".
        assertNull(error == null ? null : "onFailure: " + error.getCause() + " " + error.getMessage(), error);
        return value;
    }

    /** The failure; fails the test if the call succeeded. */
    public TelveTroError error() {
        await();
        assertNotNull("the call succeeded", error);
        return error;
    }

    /**
     * get and error read value and error only after this returns, so they depend on Flow.until
     * returning only once done is true.
     */
    private void await() {
        Flow.until(() -> done);
    }

    /** One page of a list. */
    public static class Page<I> {
        public final List<I> items;
        public final boolean haveMore;
        /**
         * Passed back as the criteria argument of the next list call to fetch the following page,
         * as CarModelTest does after a first page of 10.
         */
        public final String criteria;

        Page(List<I> items, boolean haveMore, String criteria) {
            this.items = items;
            this.haveMore = haveMore;
            this.criteria = criteria;
        }
    }

    /**
     * For callbacks with no result: success is recorded as true, so get returns true or fails the
     * test.
     */
    public static class Done extends Calls<Boolean> implements Callback {
        public void onSuccess() { set(true); }
    }

    public static class User extends Calls<GraphUser> implements UserModel.UserCallback {
        public void onSuccess(GraphUser user) { set(user); }
    }

    public static class Car extends Calls<GraphCar> implements CarModel.CarCallback {
        public void onSuccess(GraphCar car) { set(car); }
    }

    /**
     * Like the other paged callbacks, packs the items, the haveMore flag and the next criteria
     * into one Page value.
     */
    public static class Cars extends Calls<Page<GraphCar>> implements CarModel.CarsCallback {
        public void onSuccess(List<GraphCar> cars, boolean haveMore, String criteria) { set(new Page<>(cars, haveMore, criteria)); }
    }

    public static class Garages extends Calls<Page<GraphGarage>> implements GarageModel.GaragesCallback {
        public void onSuccess(List<GraphGarage> garages, boolean haveMore, String criteria) { set(new Page<>(garages, haveMore, criteria)); }
    }

    public static class NearbyGarages extends Calls<List<GraphGarage>> implements GarageModel.NearbyGaragesCallback {
        public void onSuccess(List<GraphGarage> garages) { set(garages); }
    }

    public static class Inspection extends Calls<Long> implements InspectionModel.InspectionCallback {
        public void onSuccess(long id) { set(id); }
    }

    /**
     * The policy id argument is dropped; only the status becomes the value.
     */
    public static class Start extends Calls<GraphStatus> implements InspectionModel.StartInspectionCallback {
        public void onSuccess(long policyId, GraphStatus status) { set(status); }
    }

    public static class Lert extends Calls<LertResponse> implements LertModel.LertCallback {
        public void onSuccess(LertResponse response) { set(response); }
    }

    public static class MasterData extends Calls<MasterDataResponse> implements MasterDataModel.MasterDataCallback {
        public void onSuccess(MasterDataResponse result) { set(result); }
    }

    public static class Claim extends Calls<GraphNAClaim> implements NAClaimModel.NAClaimCallback {
        public void onSuccess(GraphNAClaim claim) { set(claim); }
    }

    public static class Claims extends Calls<Page<GraphNAClaim>> implements NAClaimModel.NAClaimsCallback {
        public void onSuccess(List<GraphNAClaim> claims, boolean haveMore, String criteria) { set(new Page<>(claims, haveMore, criteria)); }
    }

    public static class InitClaim extends Calls<Long> implements NAClaimModel.InitNAClaimCallback {
        public void onSuccess(long claimNo) { set(claimNo); }
    }

    public static class Policy extends Calls<GraphPolicy> implements PolicyModel.PolicyCallback {
        public void onSuccess(GraphPolicy policy) { set(policy); }
    }

    public static class Policies extends Calls<Page<GraphPolicy>> implements PolicyModel.PoliciesCallback {
        public void onSuccess(List<GraphPolicy> policies, boolean haveMore, String criteria) { set(new Page<>(policies, haveMore, criteria)); }
    }

    public static class Reward extends Calls<GraphReward> implements RewardModel.RewardCallback {
        public void onSuccess(GraphReward reward) { set(reward); }
    }

    public static class RewardHistory extends Calls<Page<GraphRewardHistory>> implements RewardModel.RewardHistoryCallback {
        public void onSuccess(List<GraphRewardHistory> rewards, boolean haveMore, String criteria) { set(new Page<>(rewards, haveMore, criteria)); }
    }
}
