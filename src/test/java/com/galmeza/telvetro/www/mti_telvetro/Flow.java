package com.galmeza.telvetro.www.mti_telvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DbHandler;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Plays the host's part in the tests: starts activities as Android would and waits for the next one. */
public final class Flow {

    private Flow() {
    }

    /**
     * The replacement servers, the device's id and the permissions Run asks for. Like a device, the
     * public picture folders lie inside external storage.
     */
    public static void setUp() throws ReflectiveOperationException {
        replacement.Servers.startAll();
        reset();
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Like a fresh process: no database handle, location listener or file-provider roots left over from another test. */
    public static void reset() throws ReflectiveOperationException {
        for (Class<?> singleton : new Class<?>[]{DbHandler.class, LocationSingleton.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field glide = Glide.class.getDeclaredField("glide");   // nor an image load still bound to an earlier test's looper
        glide.setAccessible(true);
        glide.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run, its clock going on as time passes, until the condition holds; false after 15 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Waits as waitFor does; fails the test if the condition never holds. */
    public static void until(BooleanSupplier condition) {
        assertTrue("timed out", waitFor(condition));
    }

    /** The activity that this one starts next, waiting up to 15 s for its server calls; null if none. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        return waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null) ? next[0] : null;
    }

    /** Checks that the next activity is the expected one and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = next(from);
        assertNotNull(expected.getSimpleName() + " not started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(next);
    }

    /** The app from its launcher activity to the screen of the given type. */
    public static <T extends Activity> T launchTo(Class<T> screen) throws Exception {
        Activity activity = start(new Intent(RuntimeEnvironment.getApplication(), Run.class));
        while (!screen.isInstance(activity)) {
            Intent next = next(activity);
            assertNotNull("stopped at " + activity.getClass().getSimpleName(), next);
            activity = start(next);
        }
        return screen.cast(activity);
    }

    /** A fix from the device's GPS, as Android reports it. */
    public static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Hands the fix to the device's location service, which passes it on to the app's listeners. */
    public static void locate(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).simulateLocation(fix(latitude, longitude));
    }

    /** Sets up data straight on the replacement server: one JSON POST, its reply. */
    public static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("telvetro.server") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
