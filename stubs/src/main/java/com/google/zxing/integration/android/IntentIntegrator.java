// Stand-in for zxing's android-integration IntentIntegrator: asks a scanner app for a scan by intent and reads its answer.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Collection;

public class IntentIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;
    /** No format filter: the scanner reads every format it knows. */
    public static final Collection<String> ALL_CODE_TYPES = null;

    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    private final Activity activity;
    private final Intent intent = new Intent(ACTION_SCAN);

    public IntentIntegrator(Activity activity) {
        this.activity = activity;
        intent.addCategory(Intent.CATEGORY_DEFAULT);
    }

    /** The scanner's capture screen layout (a resource of this app). */
    public void setCaptureLayout(int layoutId) {
        intent.putExtra("CAPTURE_LAYOUT", layoutId);
    }

    /** The capture screen layout for older devices (a resource of this app). */
    public void setLegacyCaptureLayout(int layoutId) {
        intent.putExtra("LEGACY_CAPTURE_LAYOUT", layoutId);
    }

    public void setDesiredBarcodeFormats(Collection<String> formats) {
        if (formats == null) {
            intent.removeExtra("SCAN_FORMATS");
        } else {
            StringBuilder joined = new StringBuilder();
            for (String format : formats) {
                joined.append(joined.length() == 0 ? "" : ",").append(format);
            }
            intent.putExtra("SCAN_FORMATS", joined.toString());
        }
    }

    public void setPrompt(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
    }

    /** A wide scanning frame: nine tenths of the screen's width, a third of its height. */
    public void autoWide() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        intent.putExtra("SCAN_WIDTH", metrics.widthPixels * 9 / 10);
        intent.putExtra("SCAN_HEIGHT", metrics.heightPixels / 3);
    }

    public void initiateScan() {
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No barcode scanner app is installed", Toast.LENGTH_LONG).show();
        }
    }

    /** Null when the result is not the scanner's; empty contents when the scan was cancelled. */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return new IntentResult(null, null);
        }
        return new IntentResult(data.getStringExtra("SCAN_RESULT"), data.getStringExtra("SCAN_RESULT_FORMAT"));
    }
}
