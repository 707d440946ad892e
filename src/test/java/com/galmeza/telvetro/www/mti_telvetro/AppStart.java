package com.galmeza.telvetro.www.mti_telvetro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): plays Android's part. It starts the application the manifest
 * names and its launcher activity, then each activity that the running one starts, printing each
 * screen's name and writing a PNG of it into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String PACKAGE = "com.galmeza.telvetro.www.mti_telvetro";

    @Test
    public void start() throws Exception {
        // the servers and the device as in the tests, and the user grants every permission the manifest asks for
        Flow.setUp();
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(PACKAGE, PackageManager.GET_PERMISSIONS).requestedPermissions);
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(PACKAGE, PACKAGE + ".Run");
        for (int screen = 1; next != null && screen <= Integer.getInteger("screens", 10); screen++) {
            Activity activity = Flow.start(next);
            next = Flow.next(activity);
            String name = activity.getClass().getSimpleName();
            System.out.println("screen " + screen + ": " + name);
            save(activity, new File(dir, screen + "-" + name + ".png"));
            if (next != null && next.getComponent() == null) {
                System.out.println("  starts outside the app: " + next);
                next = null;
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
