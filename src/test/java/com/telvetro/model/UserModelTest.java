/*
 * Exercises the SDK's user model: anonymous sign-in, sign-up followed by sign-in, profile edits,
 * password change, Facebook access and password reset. Before each test,
 * replacement.Servers.startAll() runs, a fresh SDK is built from the telvetro.server system
 * property, and the app's default SharedPreferences are fetched. Results are checked either on the
 * returned GraphUser or in those preferences, where the tests expect the user's name, password and
 * id under fixed keys. The signUp and facebook helpers create the accounts that several tests need
 * first.
 */
package com.telvetro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvetro.Calls;
import com.telvetro.TelveTroSDK;
import com.telvetro.graph.GraphUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class UserModelTest {

    private TelveTroSDK sdk;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        replacement.Servers.startAll();
        sdk = Calls.sdk(System.getProperty("telvetro.server"), false);
        // These are the preferences the credential assertions read, keyed claim_id_sdk_user_name,
        // claim_id_sdk_user_password and claim_id_sdk_user_id.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anonymousSignInStoresTheGeneratedCredentials() {
        Calls.User call = new Calls.User();
        // A null email and password ask for an anonymous account, whose generated username and
        // password come back in getAuth().
        sdk.getUserModel().signIn(null, null, call);
        GraphUser user = call.get();

        assertNotNull(user.getAuth().getPassword());
        assertEquals(user.getAuth().getUsername(), prefs.getString("claim_id_sdk_user_name", null));
        assertEquals(user.getAuth().getPassword(), prefs.getString("claim_id_sdk_user_password", null));
        assertEquals((long) user.getId(), prefs.getLong("claim_id_sdk_user_id", 0));
    }

    @Test
    public void signUpThenSignInWithTheChosenPassword() {
        String email = signUp("secret1");

        Calls.User call = new Calls.User();
        sdk.getUserModel().signIn(email, "secret1", call);
        assertEquals(email, call.get().getEmail());
    }

    @Test
    public void editProfileKeepsTheNewNames() {
        Calls.User in = new Calls.User();
        sdk.getUserModel().signIn(null, null, in);
        // The edit sends a new GraphUser carrying only the signed-in id plus the two changed
        // fields, and the reply must echo both.
        GraphUser user = new GraphUser(in.get().getId());
        user.setFirstName("Somsak");
        user.setMobile("0812345678");

        Calls.User edit = new Calls.User();
        sdk.getUserModel().manageProfile(user, null, edit);

        assertEquals("Somsak", edit.get().getFirstName());
        assertEquals("0812345678", edit.get().getMobile());
    }

    @Test
    public void changePasswordStoresTheNewOne() {
        String email = signUp("first");
        Calls.User in = new Calls.User();
        sdk.getUserModel().signIn(email, "first", in);
        // Waits for the sign-in first, because changePassword names no user and so acts on whoever
        // is signed in.
        in.get();

        Calls.User change = new Calls.User();
        sdk.getUserModel().changePassword("first", "second", change);
        change.get();

        // Only the stored preference is checked here, not a fresh sign-in with the new password.
        assertEquals("second", prefs.getString("claim_id_sdk_user_password", null));
    }

    @Test
    public void facebookAccessReturnsTheSameUserNextTime() {
        // Two accesses with the same email must resolve to one account id, and the stored password
        // must match the first reply's.
        GraphUser first = facebook();
        GraphUser second = facebook();

        assertEquals(first.getId(), second.getId());
        assertEquals(first.getAuth().getPassword(), prefs.getString("claim_id_sdk_user_password", null));
    }

    @Test
    public void forgotPasswordForARegisteredMail() {
        String email = signUp("pw");

        Calls.Done call = new Calls.Done();
        sdk.getUserModel().forgotPassword(email, call);
        // Passes as soon as get() returns, since no value is checked.
        call.get();
    }

    /**
     * Creates an account through manageProfile with a user built without an id, asserts that the
     * returned username equals the email, and returns that email so the caller can sign in with
     * the given password.
     */
    private String signUp(String password) {
        // A UUID-based address ensures that no two sign-ups share an email.
        String email = UUID.randomUUID() + "@example.com";
        GraphUser user = new GraphUser();
        user.setEmail(email);
        user.setPassword(password);
        Calls.User call = new Calls.User();
        sdk.getUserModel().manageProfile(user, null, call);
        assertEquals(email, call.get().getAuth().getUsername());
        return email;
    }

    /**
     * Uses a fixed email, so every call refers to the same Facebook user, and passes null as the
     * second argument.
     */
    private GraphUser facebook() {
        GraphUser user = new GraphUser();
        user.setEmail("fb@example.com");
        Calls.User call = new Calls.User();
        sdk.getUserModel().signInWithFB(user, null, call);
        return call.get();
    }
}
