/*
 * Checks under Robolectric that the manifest and resources load: the app name string resolves, and
 * a launcher query limited to the app's own package finds Run as its first match.
 */
package com.galmeza.telvetro.www.mti_telvetro;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestAndResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("MTI TelveTro", app.getString(R.string.app_name));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is read, so a query that finds nothing stops here with an index
        // error instead of a failed assertion.
        assertEquals("com.galmeza.telvetro.www.mti_telvetro.Run", found.get(0).activityInfo.name);
    }
}
