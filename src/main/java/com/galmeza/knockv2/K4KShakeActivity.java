/*
 * Sends the stored K4KRequest for party matching and opens K4KChoosePartyActivity with the parties
 * returned. Either the search button or a device shake starts the request. onCreate copies the
 * insurer id from the manager's car into the request and adds the GPS position when one is
 * available. The isShake flag keeps repeated shakes from sending overlapping requests until a
 * callback arrives. The accelerometer listener is registered in onResume and removed in onPause
 * and onDestroy.
 */
package com.galmeza.knockv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.galmeza.knockv2.common.GPS;
import com.galmeza.knockv2.common.ShakeEventListener;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.galmeza.knockv2.view.K4KShakeView;

import java.util.List;

public class K4KShakeActivity extends BaseActivity {
    private K4KShakeView view;
    /**
     * Set by the first shake and cleared in both request callbacks; the search button doesn't
     * check it.
     */
    private boolean isShake = false;
    private K4KManager k4KManager;
    private K4KModel k4kModel;
    private SensorManager mSensorManager;
    private ShakeEventListener mSensorListener;
    private Vibrator vibrator;
    K4KRequest k4KRequest;
    private GPS gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new K4KShakeView(this);
        setTitle(view.wordClaim.getTitleFindParties());
        searchClicked();
        k4KManager = K4KManager.getInstance();
        k4kModel = new K4KModel(this);
        initShake();
        gps = new GPS(this);
        k4KRequest = k4KManager.getDataK4K();
        // Needs a car with a policy and insurer already stored in the manager, as
        // K4KInfoDriverActivity does before starting this screen.
        k4KRequest.setInsId(k4KManager.getMyCar().getPolicy().getInsurer().getId());
        k4KManager.setDataK4K(k4KRequest);

        // Runs after k4KRequest is assigned, because initLocation writes the coordinates into it.
        initLocation();
    }

    private void initLocation() {
        if (gps.canGetLocation()) {
            k4KRequest.setLatitude(String.valueOf(gps.getLatitude()));
            k4KRequest.setLongitude(String.valueOf(gps.getLongitude()));
        } else {
            // Without a location, the settings alert is shown; a later return with request code
            // 900 retries.
            gps.showSettingsAlert();
        }
    }

    private void initShake() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
            @Override
            public void onShake() {
                if (!isShake) {
                    isShake = true;
                    // Vibrates for 500 ms as feedback before the request is sent.
                    vibrator.vibrate(500);
                    requestMatching();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k4_kshake;
    }


    private void searchClicked() {
        view.lnBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestMatching();
            }
        });
    }

    private void requestMatching() {
        progressDialog.show();
        K4KRequest request = k4KManager.getDataK4K();
        k4kModel.requestK4K(request, new K4KModel.PartiesCallback() {
            @Override
            public void onSuccess(final List<GraphParty> graphParties, String tokenId) {
                // Clearing the flag here lets a later shake send a new request after returning
                // from the choose screen.
                isShake = false;
                progressDialog.dismiss();
                k4KManager.setMyTokenId(tokenId);
                k4KManager.setParties(graphParties);
                K4KShakeActivity.this.startActivityForResult(new Intent(K4KShakeActivity.this, K4KChoosePartyActivity.class), 0);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialog.dismiss();
                isShake = false;
                new CreateDialog(K4KShakeActivity.this).alert(message.getTitleMessage(), message.getBodyMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 900 with result code 0 re-reads the allowed location providers: none still
        // shows the alert, otherwise the location is read again.
        if (requestCode == 900 && resultCode == 0) {
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (provider.isEmpty()) {
                gps.showSettingsAlert();

            } else {
                initLocation();
            }
            return;
        }
        // DO_NOT_MATCHING and RESULT_OK are both passed to this screen's caller before closing;
        // other results keep the user here.
        if (resultCode == DO_NOT_MATCHING) {
            setResult(DO_NOT_MATCHING);
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so shakes are only detected while this
        // screen is in the foreground.
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(mSensorListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        isShake = false;
        mSensorManager.unregisterListener(mSensorListener);
        gps.removeUpdates();
        super.onDestroy();
    }
}
