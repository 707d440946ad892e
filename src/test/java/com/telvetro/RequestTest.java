/*
 * Checks how failures from the server reach onFailure: a refused sign-in against the replacement
 * servers, and master-data syncs against a one-off local HTTP server that returns a chosen status
 * and body. Each case reads the error through Calls.error, which fails the test if the call
 * succeeds instead.
 */
package com.telvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** How the SDK's transport reports what the server answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDK is a library: no app class needed
public class RequestTest {

    /**
     * Set only by answer; tearDown stops it after each test so its port is released.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // stop(0) closes at once without waiting for open exchanges; tests that never call answer
        // leave this null.
        if (server != null) server.stop(0);
    }

    @Test
    public void refusalReachesOnFailureWithCauseAndMessage() {
        replacement.Servers.startAll();
        Calls.User call = new Calls.User();
        // Not signed in first, so the sign-in with bad credentials is the only call made.
        Calls.sdk(System.getProperty("telvetro.server"), false).getUserModel().signIn("nobody", "wrong", call);

        TelveTroError error = call.error();
        assertEquals("401", error.getCause());
        assertEquals("Wrong username or password", error.getMessage());
    }

    @Test
    public void nonOkStatusReachesOnFailure() throws Exception {
        // The body carries a success result, yet status 500 must still fail, and with no cause
        // set.
        TelveTroError error = answer(500, "{\"result\":{\"success\":\"true\"}}");

        assertNull(error.getCause());
        assertNotNull(error.getMessage());
    }

    @Test
    public void replyWithoutResultReachesOnFailure() throws Exception {
        // A 200 reply whose JSON lacks result fails with this fixed message.
        assertEquals("Result is not found in response from server", answer(200, "{}").getMessage());
    }

    /** Syncs master data against a server that gives this status and body. */
    private TelveTroError answer(int status, String body) throws Exception {
        // Port 0 lets the system pick a free loopback port, read back below to build the SDK's
        // server URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same status and body, so whichever endpoint sync calls receives this
        // answer.
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length);
            // Closing the body stream completes the exchange after the declared length has been
            // written.
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Calls.MasterData call = new Calls.MasterData();
        // Empty criteria asks for a full first sync.
        Calls.sdk("http://127.0.0.1:" + server.getAddress().getPort() + "/", false).getMasterDataModel().sync("", call);
        return call.error();
    }
}
