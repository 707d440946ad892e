/*
 * A screen that lets a signed-in user send an emergency alert for an insured car. initialize reads
 * the policy details from the launching intent, centres a map on the location held in MyApp and,
 * when GPS is on, follows live fixes that overwrite that shared location and refresh the
 * coordinate labels. Either alert button records a service code and opens a confirm dialog.
 * Confirming starts a chain of three SOAP calls (policy search, service registration, alert send),
 * and each response handler starts the next call only on a "Success" status. Any other status
 * closes the progress and confirm dialogs and shows a toast; the last call sends whatever location
 * MyApp holds at that moment.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LocationSingleton;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response.GetPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Lert.Request.SendLertRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Lert.Response.ReceiveLertResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel.LertRegisterRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel.LertSearchPolicyRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel.LertToMTIRequestModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel.ReceiveLertRegisterResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel.ReceiveLertSearchPolicyResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel.ReceiveLertToMTIResponseModel;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.ASMXWebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Common;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Friends;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Groups;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Lert;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.LertParams;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Province;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Share;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Social;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Lert.CarLertView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CarLert extends AppCompatActivity {
    /**
     * Request code for the location-settings screen; onActivityResult matches on it to restart
     * location tracking after the user returns.
     */
    private final byte GPS_SETTING = 9;
    private final String TAG = CarLert.class.getSimpleName();
    private CarLertView view;
    private ProgressDialog dialog;
    private Dialog dialogConfirmCause, dialogConfirmOK;
    /**
     * Holds "227" after the accident button or "228" after the call button, and stays null until
     * one is pressed. sendLertRequest forwards it unchanged as the service code of the final call.
     */
    private String currentSendService;
    /**
     * The "" initial values never last: getPassedValue replaces each one with the matching extra
     * or with "-".
     */
    private String policyNo = "", license = "", startDate = "", expireDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        initialize();
    }

    private void initialize() {
        setContentView(R.layout.layout_lert);
        // Must run before initializeInfo, which shows these fields. setDialog must likewise run
        // before CarLertView is built, because the view receives both dialogs.
        getPassedValue();
        setDialog();

        view = new CarLertView(CarLert.this, dialogConfirmCause, dialogConfirmOK);
        dialog = new ProgressDialog(this);
        setButtonEnable();
        //hook buttons event here
        view.btnLertAccident.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccidentClicked();
            }
        });
        view.btnLertCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmergencyClicked();
            }
        });

        initializeInfo();

        // When GPS is off, the check raises a settings prompt and live tracking is deferred until
        // onActivityResult.
        if (checkGPSIsTurnedOn()) {
            getLocation();
        }

        view.header.btnHeaderNext.setVisibility(View.GONE);
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Index 0 is latitude and index 1 is longitude. These are the last values stored in MyApp,
        // so the first map position can be stale until setLocation stores a fresh fix.
        double currentLatitude = ((MyApp) getApplication()).getLocationManager()[0];
        double currentLongitude = ((MyApp) getApplication()).getLocationManager()[1];
        final LatLng currentLocation = new LatLng(currentLatitude, currentLongitude);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapLert);
        // The callback runs once the map is ready. It clears earlier markers, centres at zoom 16
        // and drops one "Your Location" marker at the stored coordinates.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLatitude, currentLongitude)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16f));
                googleMap.addMarker(new MarkerOptions().title("Your Location").position(currentLocation));
            }
        });

    }

    private void getPassedValue() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString falls back to "-" only when the key is absent or maps to null, so an extra
            // sent as an empty string stays "".
            policyNo = bundle.getString("policyNo", "-");
            license = bundle.getString("license", "-");
            startDate = bundle.getString("startDate", "-");
            expireDate = bundle.getString("expireDate", "-");
        } else {
            policyNo = "-";
            license = "-";
            startDate = "-";
            expireDate = "-";
        }
    }

    private void initializeInfo() {
        view.lblLertCarLicense.setText(license);
        view.lblLertPolicyNo.setText(policyNo);

        // A startDate of "-" means no dates were passed, so both date labels keep their layout
        // text. Otherwise both dates are reformatted in place and the fields keep the formatted
        // values.
        if (!startDate.equals("-")) {
            startDate = DateFormatter.fotmatDateToFormal(startDate);
            expireDate = DateFormatter.fotmatDateToFormal(expireDate);

            view.lblLertStartDate.setText(startDate);
            view.lblLertExpireDate.setText(expireDate);
        }
    }

    private void setDialog() {
        dialogConfirmCause = new Dialog(this, R.style.NoTileDialog);
        dialogConfirmCause.setContentView(R.layout.layout_lert_confirm);

        dialogConfirmOK = new Dialog(this, R.style.NoTileDialog);
        dialogConfirmOK.setContentView(R.layout.layout_lert_ok);
    }

    /**
     * The listeners are set again on each call and replace the previous ones, so the OK button
     * always reads the current policyNo.
     */
    private void showConfirmDialog() {

        view.confirmDialog.btnLertConfirmDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an explicitly empty policy extra fails this check. A "-" placeholder passes
                // and is sent to the policy search as is.
                if (!policyNo.equals("")) {
                    sendSearchPolicyRequest(policyNo);
                    // The search call returns at once and its reply arrives later through
                    // onPostExecute. The progress dialog stays up until one of the response
                    // handlers dismisses it.
                    dialog.show();
                } else {
                    ToastManager.showToast(getBaseContext(), "ไม่สามารถส่ง Lert ได้ เนื่องจากกรมธรรม์ไม่ถูกต้อง");
                    finish();
                }

            }
        });
        view.confirmDialog.btnLertConfirmDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmCause.cancel();
                dialogConfirmCause.dismiss();
            }
        });
        dialogConfirmCause.show();
    }

    /**
     * OK closes the success dialog and finishes the activity. The confirm dialog's cancel button
     * is re-bound here so that it only cancels.
     */
    private void showOKDialog() {
        view.okDialog.btnLertDialogSendOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmOK.cancel();
                dialogConfirmOK.dismiss();

                finish();
            }
        });
        view.confirmDialog.btnLertConfirmDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmCause.cancel();
            }
        });
        dialogConfirmOK.show();
    }

    private void setButtonEnable() {
        view.btnLertAccident.setEnabled(true);
        view.btnLertCall.setEnabled(true);

        view.btnLertAccident.setImageResource(R.drawable.btn_lert_01);
        view.btnLertCall.setImageResource(R.drawable.btn_lert_02);
    }

    /**
     * The disabled look uses grayscale copies decoded from the same drawables that setButtonEnable
     * restores.
     */
    private void setButtonDisable() {
        view.btnLertAccident.setEnabled(false);
        view.btnLertCall.setEnabled(false);

        view.btnLertAccident.setImageBitmap(ImageProcess.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.btn_lert_01)));
        view.btnLertCall.setImageBitmap(ImageProcess.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.btn_lert_02)));
    }

    /**
     * Builds a JSON alert request from the device, the user's auth value and the MyApp coordinates
     * (turned into strings by concatenation). The built model is only logged as JSON, and any
     * exception during construction is printed and swallowed.
     */
    private void sendRequest() {
        try {
            SendLertRequestModel model = new SendLertRequestModel(
                    new Device(this),
                    ((MyApp) getApplication()).getCurrentUser().getAuth(),
                    new LertParams(
                            new Lert(
                                    "PLE", "",
                                    new com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location(
                                            "" + ((MyApp) getApplication()).getLocationManager()[0],
                                            "" + ((MyApp) getApplication()).getLocationManager()[1],
                                            ""
                                    ),
                                    new Share(
                                            "",
                                            new Social("true", "false"),
                                            new Friends("false"),
                                            new Groups("false")
                                    )
                            ),
                            new Common()
                    )
            );
            Log.d("Lert Request", new Gson().toJson(model));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void fillInfo(GetPolicyResponseModel model) {
        // The license label receives the policy creator's first and last name joined by a space.
        view.lblLertCarLicense.setText(model.getPolicy().getCreator().getFirstName() + " " + model.getPolicy().getCreator().getLastName());
        view.lblLertPolicyNo.setText(policyNo);
    }

    private void onAccidentClicked() {
        // The code must be set before the confirm dialog opens, because the chain sends it only at
        // the final step.
        currentSendService = "227";
        showConfirmDialog();
    }

    private void onEmergencyClicked() {
        currentSendService = "228";
        showConfirmDialog();
    }

    private void getLocation() {
        // Starts the singleton's location updates and turns on the map's my-location layer. Each
        // fix the layer reports reaches setLocation through myLocationChangeListener.
        LocationSingleton.getInstance().startLocationUpdates();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapLert)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setMyLocationEnabled(true);
                googleMap.setOnMyLocationChangeListener(myLocationChangeListener);
            }
        });
    }

    private boolean checkGPSIsTurnedOn() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on still counts as off
        // here.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showGPSDisabledAlertToUser();
            return false;
        } else {
            return true;
        }
    }

    private void showGPSDisabledAlertToUser() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this);
        // The prompt cannot be dismissed by tapping outside it. The positive button opens the
        // system location settings for a result, and the negative button just closes the prompt
        // with tracking left off.
        alertDialogBuilder.setMessage("GPS ไม่ได้เปิดใช้งานอยู่ ต้องการเปิดหรือไม่?")
                .setCancelable(false)
                .setPositiveButton("เปิดการใช้งาน GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(callGPSSettingIntent, GPS_SETTING);
                            }
                        });
        alertDialogBuilder.setNegativeButton("ยกเลิก",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        android.app.AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Called by the map on each my-location update after getLocation registers it.
     */
    private GoogleMap.OnMyLocationChangeListener myLocationChangeListener = new GoogleMap.OnMyLocationChangeListener() {

        @Override
        public void onMyLocationChange(Location location) {
            setLocation(location);
        }
    };

    /**
     * Stores the fix in MyApp first, so the map, the labels and a later sendLertRequest all read
     * the same coordinates. Re-enabling the buttons lets a fix restore them if they were greyed
     * out.
     */
    private void setLocation(final Location location) {
        setButtonEnable();
        ((MyApp) getApplication()).setLocationManager(new LatLng(location.getLatitude(), location.getLongitude()));
        double currentLatitude = ((MyApp) getApplication()).getLocationManager()[0];
        double currentLongitude = ((MyApp) getApplication()).getLocationManager()[1];
        final LatLng currentLocation = new LatLng(currentLatitude, currentLongitude);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapLert);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLatitude, currentLongitude)));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16f));
                googleMap.addMarker(new MarkerOptions().title("Your Location").position(currentLocation));
            }
        });
        // "0.#####" keeps up to five decimals and drops trailing zeros. For example, 13.7563309
        // shows as "13.75633" and 100.5 shows as "100.5".
        DecimalFormat df = new DecimalFormat("0.#####");
        view.lblLertLatitude.setText("" + df.format(currentLatitude));
        view.lblLertLongitude.setText("" + df.format(currentLongitude));
        Log.d("CURRENT_LOCATION", "Lat->" + currentLatitude + " Lng->" + currentLongitude);
    }

    /**
     * Linear scan for an exact, case-sensitive name match; the first match's code is returned. It
     * returns null when no province matches, including on an empty list.
     */
    private String getProvinceCodeByName(String provinceName) {
        ArrayList<Province> listProvince = ((MyApp) getApplication()).getListProvince();
        for (int i = 0; i < listProvince.size(); i++) {
            if (listProvince.get(i).getName().equals(provinceName))
                return listProvince.get(i).getCode();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so tracking is restarted on return whether or not the user
        // turned GPS on.
        if (requestCode == GPS_SETTING) {
            getLocation();
            Log.d(TAG, "Backed from GPS setting");
        }
    }


    /**
     * Success requires result.success to be exactly the string "true". A malformed body or a null
     * result or success field is caught and reported with the same failure toast.
     */
    public void onSendLertResponse(String jsonAnswer) {
        try {
            Log.d(TAG + " RESP", jsonAnswer);
            // The progress dialog is dismissed before parsing, so it closes on every outcome.
            dialog.dismiss();
            ReceiveLertResponseModel model = new Gson().fromJson(jsonAnswer, ReceiveLertResponseModel.class);
            if (model.getResult().getSuccess().equals("true")) {
                showOKDialog();
            } else {
                dialogConfirmCause.dismiss();
                ToastManager.showToast(CarLert.this, "ไม่สามารถส่ง Lert ได้");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            dialogConfirmCause.dismiss();
            ToastManager.showToast(CarLert.this, "ไม่สามารถส่ง Lert ได้");
        }
    }


    private void sendSearchPolicyRequest(String policyNo) {
        LertSearchPolicyRequestModel model = new LertSearchPolicyRequestModel(policyNo);
        // The endpoint comes from the "lert.server" system property, falling back to the built-in
        // default. The second argument is the SOAP action for the policy search.
        ASMXWebServiceRequestBlueprint asmxGetSearchPolicyRequest = new ASMXWebServiceRequestBlueprint(System.getProperty("lert.server", "https://lert-ws.example/service.asmx"), "http://tempuri.org/SearchPolicy", model.getSoapObject()) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onSearchPolicyResponse(s);
            }
        };
        asmxGetSearchPolicyRequest.execute();
    }

    /**
     * Only a "Success" status, in any letter case, moves on to registration. On a parse failure,
     * both dialogs are closed and a failure toast is shown.
     */
    private void onSearchPolicyResponse(String jsonAnswer) {
        LogManager.showErrorLog("ASMX SEARCH RESP", jsonAnswer);
        try {
            ReceiveLertSearchPolicyResponseModel model = new Gson().fromJson(jsonAnswer, ReceiveLertSearchPolicyResponseModel.class);
            // A null status throws here too and ends in the catch below. Any exception from
            // registerLertService, such as a null province on trim, also lands in that catch,
            // because registerLertService runs inside this try.
            if (model.getSearchStatus().equalsIgnoreCase("Success")) {
                registerLertService(model);
            } else {
                dialog.dismiss();
                dialogConfirmCause.dismiss();
                ToastManager.showToast(CarLert.this, "เลขกรมธรรม์ไม่ถูกต้อง");
            }
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            dialogConfirmCause.dismiss();
            ToastManager.showToast(CarLert.this, "ไม่สามารถส่ง Lert ได้");
        }
    }

    private void registerLertService(ReceiveLertSearchPolicyResponseModel lertSearchPolicyResponseModel) {
        // A missing mobile number is sent as "". Each policy field is wrapped in a one-element
        // array, the province is trimmed, and the three middle arguments are sent empty.
        String phoneNumber = ((MyApp) getApplication()).getCurrentUser().getMobile() == null ? "" : ((MyApp) getApplication()).getCurrentUser().getMobile();
        LertRegisterRequestModel model = new LertRegisterRequestModel(
                new String[]{lertSearchPolicyResponseModel.getPolicyNo()},
                new String[]{lertSearchPolicyResponseModel.getLicenseNo()},
                new String[]{lertSearchPolicyResponseModel.getLicenseProvince().trim()},
                "",
                "",
                "",
                ((MyApp) getApplication()).getCurrentUser().getFirstName() + " " + ((MyApp) getApplication()).getCurrentUser().getLastName(),
                new String[]{phoneNumber}
        );
        ASMXWebServiceRequestBlueprint asmxRegisterLertServiceRequest = new ASMXWebServiceRequestBlueprint(
                System.getProperty("lert.server", "https://lert-ws.example/service.asmx"),
                "http://tempuri.org/registerService",
                model.getSoapObject()) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onRegisterLertServiceResponse(s);
            }
        };
        asmxRegisterLertServiceRequest.execute();
    }

    /**
     * Only the first policy's status decides the outcome. An empty or missing policies array
     * throws, which lands in the catch, closes both dialogs and shows a failure toast.
     */
    private void onRegisterLertServiceResponse(String jsonAnswer) {
        LogManager.showErrorLog("ASMX REGIST RESP", jsonAnswer);
        try {
            ReceiveLertRegisterResponseModel model = new Gson().fromJson(jsonAnswer, ReceiveLertRegisterResponseModel.class);
            if (model.getPolicies()[0].getRegisterStatus().equalsIgnoreCase("Success")) {
                sendLertRequest(model);
            } else {
                dialog.dismiss();
                dialogConfirmCause.dismiss();
                ToastManager.showToast(CarLert.this, "ไม่สามารถลงทะเบียนเพื่อใช้งาน Lert ได้");
            }
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            dialogConfirmCause.dismiss();
            ToastManager.showToast(CarLert.this, "ไม่สามารถส่ง Lert ได้");
        }
    }

    private void sendLertRequest(ReceiveLertRegisterResponseModel lertRegisterResponseModel) {
        // Uses the first policy's register reference together with the service code stored by the
        // button press. It sends the coordinates MyApp holds at this moment, as strings, plus the
        // id and OS taken from two fresh Device instances.
        LertToMTIRequestModel model = new LertToMTIRequestModel(
                lertRegisterResponseModel.getPolicies()[0].getRegisterrefId(),
                currentSendService,
                "" + ((MyApp) getApplication()).getLocationManager()[0],
                "" + ((MyApp) getApplication()).getLocationManager()[1],
                new Device(this).getId(),
                new Device(this).getOs()
        );
        ASMXWebServiceRequestBlueprint asmxSendLertServiceRequest = new ASMXWebServiceRequestBlueprint(
                System.getProperty("lert.server", "https://lert-ws.example/service.asmx"),
                "http://tempuri.org/lertService",
                model.getSoapObject()) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onSendLertToMITResponse(s);
            }
        };
        asmxSendLertServiceRequest.execute();
    }

    private void onSendLertToMITResponse(String jsonAnswer) {
        LogManager.showErrorLog("ASMX LERT RESP", jsonAnswer);
        try {

            // Dismissed first so the progress dialog closes on every path, including parse errors.
            // Success opens the OK dialog, whose button finishes the activity. Failure closes only
            // the confirm dialog, so the screen stays open for another try.
            dialog.dismiss();
            ReceiveLertToMTIResponseModel model = new Gson().fromJson(jsonAnswer, ReceiveLertToMTIResponseModel.class);
            if (model.getLertStatus().equalsIgnoreCase("Success")) {
                showOKDialog();
            } else {
                dialogConfirmCause.dismiss();
                ToastManager.showToast(CarLert.this, "ไม่สามารถลงทะเบียนลงใช้งาน Lert ได้");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialogConfirmCause.dismiss();
            ToastManager.showToast(CarLert.this, "ไม่สามารถส่ง Lert ได้");
        }
    }
}
