/*
 * Drives CarLert with the extras that CarList passes, against the replacement SOAP alert service,
 * and checks what the alert sends and how the screen ends. setUp prepares Flow, initializes MyApp
 * and gives the device a first location. sendAccidentAlert then moves that location, taps the
 * accident button, confirms, and waits for either a toast or the sent dialog. The request is read
 * from the "ASMX REQ DATA" log tag, so the assertions rely on the app logging its requests under
 * that tag.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Flow;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** CarLert as CarList opens it: the SOAP chain against the replacement alert service. */
@RunWith(RobolectricTestRunner.class)
public class CarLertTest {

    @Before
    public void setUp() throws Exception {
        Flow.setUp();
        ((MyApp) RuntimeEnvironment.getApplication()).initialize();
        Flow.locate(13.75, 100.5);
    }

    /** Starts CarLert with CarList's extras, gets a new fix, taps the accident button and confirms. */
    private CarLert sendAccidentAlert(String policyNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarLert.class)
                .putExtra("license", "1กข 1234").putExtra("policyNo", policyNo)
                .putExtra("startDate", "2024-01-01 00:00:00.000").putExtra("expireDate", "2099-12-31 23:59:00.000");
        CarLert activity = Robolectric.buildActivity(CarLert.class, intent).setup().get();
        // The location moves after the activity is built, so the alert must carry 13.7563309
        // rather than the 13.75 set in setUp.
        Flow.locate(13.7563309, 100.5);
        activity.findViewById(R.id.btnLertAccident).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLertConfirmDialogOK).performClick();
        // Either outcome ends the wait. Each test then checks which of the two appeared.
        Flow.waitFor(() -> ShadowToast.getLatestToast() != null
                || ShadowDialog.getLatestDialog().findViewById(R.id.btnLertDialogSendOK) != null);
        return activity;
    }

    @Test
    public void accidentAlertIsSentWithTheDevicesLocation() throws Exception {
        CarLert activity = sendAccidentAlert("MT1000001");
        // The screen shows the latitude as 13.75633, while the request below must carry the full
        // 13.7563309 together with serviceCode 227.
        assertEquals("13.75633", ((TextView) activity.findViewById(R.id.lblLertLatitude)).getText().toString());
        assertEquals("100.5", ((TextView) activity.findViewById(R.id.lblLertLongitude)).getText().toString());
        Dialog ok = ShadowDialog.getLatestDialog();
        assertTrue(ok.isShowing());
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("ASMX REQ DATA");
        // The last logged request is taken as the alert itself.
        String alert = sent.get(sent.size() - 1).msg;
        assertTrue(alert, alert.contains("\"serviceCode\":\"227\"") && alert.contains("\"latitude\":\"13.7563309\"")
                && alert.contains("\"longitude\":\"100.5\""));
        // Pressing the sent dialog's OK finishes the activity.
        ok.findViewById(R.id.btnLertDialogSendOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyTheServiceDoesNotKnowIsRefused() throws Exception {
        CarLert activity = sendAccidentAlert("MT9999999");
        assertEquals("เลขกรมธรรม์ไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        // For a policy the service refuses, no registration response is logged and the activity
        // stays open.
        assertTrue(ShadowLog.getLogsForTag("ASMX REGIST RESP").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
