/*
 * Subscribes a push token from an SDK signed in through Calls.signedIn and reads the outcome with
 * call.get(), which is the test's only check, under Robolectric with a plain Application.
 */
package com.telvetro.model;

import android.app.Application;

import com.telvetro.Calls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class PushModelTest {

    @Test
    public void signedInDeviceSubscribes() {
        Calls.Done call = new Calls.Done();
        Calls.signedIn().getPushModel().subscribe("push-token-1", call);

        call.get();
    }
}
