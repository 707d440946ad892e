package com.galmeza.knockv2;

import static com.galmeza.knockv2.Party.next;
import static com.galmeza.knockv2.Party.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.galmeza.knockv2.v2library.graph.GraphProvince;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import replacement.Servers;

/** The knock-for-knock screens, one job each, against the replacement knock server and the MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class K4KFlowTest {
    private static final String BANGKOK = "กรุงเทพมหานคร", CHIANG_MAI = "เชียงใหม่";

    @Before
    public void setUp() {
        Servers.startAll();
        K4KManager.getInstance().clear();
    }

    @Test
    public void driverDetailsAreCheckedAndThePolicyValidated() {
        Activity host = Robolectric.setupActivity(Activity.class);
        IntegrationManager integration = IntegrationManager.getInstance();
        integration.setProvinces(new ArrayList<>(Arrays.asList(new GraphProvince("10", BANGKOK), new GraphProvince("50", CHIANG_MAI))));
        integration.toKnock(host, 31);
        GraphIntegration user = new GraphIntegration();
        user.setFirstName("Somchai");
        user.setLastName("Jaidee");
        user.setProvinceId("50");
        user.setLicenseNo("2ขค 5678");
        integration.setGraphIntegration(user);
        boolean[] knocked = {false};
        integration.addCallbackKnockSuccess(() -> knocked[0] = true);

        K4KInfoDriverActivity driver = next(host, K4KInfoDriverActivity.class);
        assertEquals("5678", text(driver, R.id.edtLicensePlate_XXXX));
        Spinner province = driver.findViewById(R.id.spinnerProvince);
        assertEquals(2, province.getSelectedItemPosition());

        driver.findViewById(R.id.fr_right).performClick();          // no phone number
        assertTrue(driver.findViewById(R.id.edt_phone).isFocused());
        ((EditText) driver.findViewById(R.id.edt_phone)).setText("0811111111");
        driver.findViewById(R.id.fr_right).performClick();          // nobody chosen at fault
        assertEquals("Please choose who was at fault", message());

        ((android.view.ViewGroup) driver.findViewById(R.id.rv_party_fault)).getChildAt(0).performClick();
        driver.findViewById(R.id.fr_right).performClick();          // the expired policy is refused
        until(() -> message().contains("No valid policy for the car 2ขค 5678"));

        ((EditText) driver.findViewById(R.id.edtLicensePlate_XX)).setText("1กข");
        ((EditText) driver.findViewById(R.id.edtLicensePlate_XXXX)).setText("1234");
        province.setSelection(1);
        driver.findViewById(R.id.fr_right).performClick();
        K4KShakeActivity shake = next(driver, K4KShakeActivity.class);
        assertEquals("1", K4KManager.getInstance().getDataK4K().getPartyFaultId());

        shadowOf(driver).receiveResult(shake.getIntent(), Activity.RESULT_OK, null);
        assertTrue(knocked[0]);
        assertTrue(driver.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }
}
