/*
 * Tests the module's models against a local replacement knock server. Before each test, the
 * servers are started, authentication is initialised and a secret key is fetched into the default
 * preferences. The tests cover refreshing the key after the server expires it, validating
 * policies, matching two accounts into one task and getting a stale-token status, and uploading a
 * photo. Two clients share this app's preferences: before each call, `as` swaps the stored account
 * id. Every reply is caught by the `box` proxy and read with `await`.
 */
package com.galmeza.knockv2.v2library.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galmeza.knockv2.Config;
import com.galmeza.knockv2.manager.GetSecretKey;
import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.galmeza.knockv2.v2library.response.K4KResponse;
import com.galmeza.telvetro.www.mti_telvetro.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import replacement.Servers;
import replacement.knock.KnockServer;

/** The module's models against the replacement knock server (replacement.knock.KnockServer). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class KnockModelsTest {

    /**
     * The province used for the cars the tests expect to be insured and matched.
     */
    private static final String BANGKOK = "กรุงเทพมหานคร";
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Servers.startAll();
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        AuthenticationModel.init(app, Config.mode, "YOUR_APP_KEY");
        // The key fetch ends only through the callback, so setUp waits for it before any test
        // reads the key.
        Object[] got = new Object[1];
        new GetSecretKey(app, (Callback) box(got));
        await(got);
    }

    @Test
    public void secretKeyIsFetchedAndRefreshedOn401() {
        // The key was stored by the fetch in `setUp`.
        String first = prefs.getString("claim_id_library_secret_key", "");
        assertFalse(first.isEmpty());
        KnockServer.expireSecretKeys();
        long carId = profile(11, "1กข", "1234", BANGKOK);   // answered 401 first, then re-sent with a new key
        assertTrue(carId > 0);
        // A different stored key shows that the refreshed key was saved back to preferences.
        assertNotEquals(first, prefs.getString("claim_id_library_secret_key", ""));
    }

    @Test
    public void validatePolicyAcceptsAnInsuredCarAndRefusesAnother() {
        // The validate reply is an argument array: the policy at 0, the validity flag at 1, and
        // for a refused car a message at 2.
        Object[] ok = validate(profile(12, "1กข", "1234", BANGKOK));
        assertEquals(true, ok[1]);
        assertEquals("MT1000001", ((GraphPolicy) ok[0]).getCode());
        Object[] expired = validate(profile(13, "2ขค", "5678", "เชียงใหม่"));
        assertEquals(false, expired[1]);
        // The message names the plate as front, a space, then back.
        assertTrue(((String) expired[2]).contains("2ขค 5678"));
    }

    @Test
    public void twoClientsRequestMatchAndAcceptIntoATask() {
        // The matched task leaves account A active.
        String taskId = matchedTask();
        Object[] got = new Object[1];
        // A single-argument reply is unwrapped by `box`, so `await` returns the task id directly.
        new K4KModel(app).getTask(tokenA, (K4KModel.TaskOwnCallback) box(got));
        assertEquals(taskId, await(got));
        // a token given up is stale: the summary's "411" branch
        String stale = request(accountA, carA, "13.75").tokenId;
        // Each call gets a new holder, because `await` returns as soon as the holder is non-null.
        new K4KModel(app).cancelToken(stale, (Callback) box(got = new Object[1]));
        await(got);
        // The proxy stores failure replies too, so the stale accept's message is returned, not
        // thrown.
        new K4KModel(app).updateAccept(stale, true, (K4KModel.TaskOwnCallback) box(got = new Object[1]));
        assertEquals("411", ((TelveTroMessage) await(got)).getStatus_code());
    }

    @Test
    public void photoUploadReturnsItsPictureId() throws Exception {
        String taskId = matchedTask();
        File file = new File(app.getCacheDir(), "damage.jpg");
        // A few bytes written to the cache directory as the file to upload.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        GraphTaskImage image = new GraphTaskImage();
        BaseLookupGraph type = new BaseLookupGraph();
        type.setId("PK01");
        image.setType(type);
        image.setName("damage");
        // A random token, so the check at the end proves this upload's image was stored.
        image.setPicture_token(UUID.randomUUID().toString());
        Object[] got = new Object[1];
        new UploadModel(app).uploadImage(taskId, image, file, (UploadModel.TaskImageCallback) box(got));
        // The upload callback has more than one argument, so `box` stores the array; the picture
        // id is at index 0.
        long pictureId = (Long) ((Object[]) await(got))[0];
        assertTrue(pictureId > 0);
        new K4KModel(app).getTaskDetail(taskId, (K4KModel.TaskDetailCallback) box(got = new Object[1]));
        // The uploaded image is the task's only picture, so it is at index 0.
        List<GraphTaskImage> pictures = ((K4KResponse) await(got)).getPictures();
        assertEquals(pictureId, pictures.get(0).getPictureId());
        assertEquals(image.getPicture_token(), pictures.get(0).getPicture_token());
    }

    // ---- two clients share this app's preferences: each call is made under its own account id

    private String accountA, accountB, tokenA;
    /**
     * Filled in by `matchedTask` and reused by `request` to choose the fault id.
     */
    private long carA;

    private String matchedTask() {
        carA = profile(21, "1กข", "1234", BANGKOK);
        // `profile` stores the created account id in preferences, so it is read right after each
        // profile, before the next one overwrites it.
        accountA = prefs.getString("claim_id_sdk_user_id", "");
        long carB = profile(22, "บน", "4321", "ขอนแก่น");
        accountB = prefs.getString("claim_id_sdk_user_id", "");
        tokenA = request(accountA, carA, "13.7").tokenId;
        Parties b = request(accountB, carB, "13.7001");
        // The two latitudes differ by 0.0001, so B's request finds A as the first nearby party.
        assertEquals(tokenA, b.parties.get(0).getTokenId());
        as(accountA);
        Object[] got = new Object[1];
        // Each side marks the other as its match while acting as its own account.
        new K4KModel(app).updateMatching(tokenA, b.tokenId, (Callback) box(got));
        await(got);
        as(accountB);
        new K4KModel(app).updateMatching(b.tokenId, tokenA, (Callback) box(got = new Object[1]));
        await(got);
        new K4KModel(app).k4kMatching(b.tokenId, (K4KModel.MatchingCallback) box(got = new Object[1]));
        // The matching reply has several arguments; the matched party is at index 1.
        assertEquals(tokenA, ((GraphParty) ((Object[]) await(got))[1]).getTokenId());
        as(accountA);
        new K4KModel(app).updateAccept(tokenA, true, (K4KModel.TaskOwnCallback) box(got = new Object[1]));
        assertEquals("", await(got));   // the other side has not accepted yet
        as(accountB);
        new K4KModel(app).updateAccept(b.tokenId, true, (K4KModel.TaskOwnCallback) box(got = new Object[1]));
        // B's accept completes the pair and returns the task id.
        String taskId = (String) await(got);
        assertFalse(taskId.isEmpty());
        // Switches back so callers continue as account A.
        as(accountA);
        return taskId;
    }

    private static class Parties {
        List<GraphParty> parties;
        String tokenId;
    }

    private Parties request(String account, long carId, String latitude) {
        as(account);
        K4KRequest request = new K4KRequest();
        request.setCarId(carId);
        request.setDriverFirstName("driver");
        // Account A reports fault "1" and any other account reports "2".
        request.setPartyFaultId(account.equals(accountA) ? "1" : "2");
        request.setLatitude(latitude);
        request.setLongitude("100.5");
        Object[] got = new Object[1];
        new K4KModel(app).requestK4K(request, (K4KModel.PartiesCallback) box(got));
        Object[] reply = (Object[]) await(got);
        Parties p = new Parties();
        p.parties = (List<GraphParty>) reply[0];
        p.tokenId = (String) reply[1];
        return p;
    }

    private long profile(int userId, String front, String back, String province) {
        K4KRequest request = new K4KRequest();
        request.setUserId(userId);
        request.setDriverFirstName("driver");
        request.setDriverLastName("one");
        request.setDriverNumber("0800000000");
        request.setRegisFront(front);
        request.setRegisBack(back);
        request.setRegisProvinceName(province);
        request.setPartyFaultId("1");
        Object[] got = new Object[1];
        new K4KModel(app).integration(request, (K4KModel.IntegrationCallback) box(got));
        // The integration reply is a single argument, the car id.
        return (Long) await(got);
    }

    private Object[] validate(long carId) {
        Object[] got = new Object[1];
        new K4KModel(app).validatePolicy(carId, "driver", "one", "0800000000", (K4KModel.ValidatePolicyCallback) box(got));
        return (Object[]) await(got);
    }

    private void as(String account) {
        // `commit` writes synchronously, so the next model call reads the new account.
        prefs.edit().putString("claim_id_sdk_user_id", account).commit();
    }

    /** One callback object for every callback type the models take; it stores what it receives. */
    private static BaseCallback box(Object[] got) {
        // Every callback method, success or failure, is handled the same way: it stores what it
        // received and returns null.
        return (BaseCallback) java.lang.reflect.Proxy.newProxyInstance(KnockModelsTest.class.getClassLoader(),
                new Class<?>[]{Callback.class, K4KModel.TaskOwnCallback.class, K4KModel.PartiesCallback.class, K4KModel.MatchingCallback.class,
                        K4KModel.TaskDetailCallback.class, K4KModel.ValidatePolicyCallback.class, K4KModel.IntegrationCallback.class,
                        UploadModel.TaskImageCallback.class},
                (proxy, method, args) -> {
                    // One argument is stored bare and several as the whole array. For example,
                    // `getTask` gives a String, and `requestK4K` gives [parties, token].
                    got[0] = args.length == 1 ? args[0] : args;
                    return null;
                });
    }

    private static Object await(Object[] got) {
        // Waits through `Flow.until` until some callback has stored a value.
        Flow.until(() -> got[0] != null);
        return got[0];
    }
}
