/*
 * Robolectric tests of the ForgotPassword screen, started through Flow after Flow.setUp and
 * without a signed-in user. send types an address and presses confirm. One test first gives a new
 * user that address through the server, then expects the sent dialog, whose OK finishes the
 * screen. The other expects a malformed address to be refused by a toast, with no dialog shown.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forgot-password screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private ForgotPassword screen;

    @Before
    public void setUp() throws Exception {
        Flow.setUp();
        screen = Flow.start(new Intent(RuntimeEnvironment.getApplication(), ForgotPassword.class));
    }

    /**
     * Fills the email field and presses confirm, the only two inputs the screen takes.
     */
    private void send(String email) {
        ((EditText) screen.findViewById(R.id.txtForgotPasswordEmail)).setText(email);
        screen.findViewById(R.id.btnForgotPasswordConfirm).performClick();
    }

    @Test
    public void sendsTheAddressAndConfirms() throws Exception {
        // a user who gave this address in his profile
        JsonObject user = JsonParser.parseString(Flow.post("user/sign-in", "{\"auth\":null}")).getAsJsonObject().getAsJsonObject("user");
        // Flow.post is called directly, so the auth from the sign-in reply is put into the body by
        // hand and the reply is not checked for success.
        Flow.post("user/edit", "{\"auth\":" + user.get("auth") + ",\"user\":{\"email\":\"malee@example.com\"}}");

        send("malee@example.com");
        // Waits for the dialog that holds the OK button; another dialog being the latest is not
        // enough.
        Flow.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnForgotPasswordSendOK) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnForgotPasswordSendOK).performClick();
        // Pressing OK in the sent dialog finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusesAnInvalidAddress() {
        send("malee@");
        // The address is refused with a toast before anything is sent, so no dialog ever appears.
        assertEquals("อีเมลของท่านไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
