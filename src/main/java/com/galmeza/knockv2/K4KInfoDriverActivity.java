/*
 * Collects the driver's name, phone, split registration, province and one party at fault, then
 * runs a chain of asynchronous server calls before opening the shake screen. The Next menu action
 * checks the form and the party choice, then fetches a key through GetSecretKey. On success it
 * builds a K4KRequest, stores it in the shared K4KManager and passes it to integration, whose
 * success updates the manager's car and calls validatePolicy. Only when the policy check allows it
 * is the stored request refreshed and K4KShakeActivity started. The progress dialog shown before
 * the key request is dismissed in every failure callback and in the policy result.
 */
package com.galmeza.knockv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galmeza.knockv2.adapter.LineDividerItemDecoration;
import com.galmeza.knockv2.adapter.PartyFaultAdapter;
import com.galmeza.knockv2.adapter.SpinnerAdapter;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.entity.PartyFault;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.manager.GetSecretKey;
import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphInsuranceCompany;
import com.galmeza.knockv2.v2library.graph.GraphIntegration;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.graph.GraphProvince;
import com.galmeza.knockv2.v2library.model.AuthenticationModel;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.galmeza.knockv2.view.ItemNextView;
import com.galmeza.knockv2.view.K4KInfoDriverView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class K4KInfoDriverActivity extends BaseActivity {

    private K4KInfoDriverView view;
    /**
     * Holds the request and car that K4KShakeActivity reads back after this screen hands over.
     */
    private K4KManager k4KManager;//sigletion
    private IntegrationManager integrationManager;//sigletion
    private K4KModel k4kModel;
    private int userId;
    /**
     * Set by the province spinner listener; both stay empty while the placeholder entry at
     * position 0 is selected.
     */
    private String mProvinceId;
    private String mProvinceName;
    /**
     * Options parsed from the bundled JSON asset; each item's selected flag is the only record of
     * the user's choice, and validatePartyFault reads it back.
     */
    List<GraphPartyFault> mPartyFaults = new ArrayList<>();
    PartyFaultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthenticationModel.init(this, Config.mode, "YOUR_APP_KEY");
        k4kModel = new K4KModel(this);
        k4KManager = K4KManager.getInstance();
        integrationManager = IntegrationManager.getInstance();
        // Clears pictures left under the temporary task id, the same id validatePolicy later puts
        // on the request.
        k4KManager.deletePicture(K4KManager.TEMP_TASK_K4K_ID);
        view = new K4KInfoDriverView(this);
        setTitle(view.wordClaim.getTitleCarDriver());
        // Must run before init(), because init selects a spinner position and needs the adapter
        // that is set here.
        setSpinnerProvince(integrationManager.getProvinces());
        init();
        addMenuRight();
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // getExtras() is used without a check, so the starting intent must carry extras; a missing
        // USER_ID yields 0.
        userId = getIntent().getExtras().getInt("USER_ID", 0);
    }


    private void init() {
        GraphIntegration graphIntegration = IntegrationManager.getInstance().getGraphIntegration();
        if (graphIntegration != null) {
            view.edtName.setText(stringNotNull(graphIntegration.getFirstName()));
            view.edtPhone.setText(stringNotNull(graphIntegration.getMobile()));
            view.edtLastName.setText(stringNotNull(graphIntegration.getLastName()));
            // Only a licence number containing a space is split: "1AB 2345" fills the front field
            // with 1AB and the back field with 2345; without a space both fields stay empty.
            if (isNotNull(graphIntegration.getLicenseNo()))
                if (graphIntegration.getLicenseNo().indexOf(" ") >= 0) {
                    String[] split = graphIntegration.getLicenseNo().split(" ");
                    view.edtLicenseXXX.setText(split[0]);
                    view.edtLicenseXXXX.setText(split[1]);
                }
            // Preselects the province whose id matches the stored one; with no match the spinner
            // stays at index 0.
            setSpinnerInfoUser(graphIntegration.getProvinceId(), view.spProvince, integrationManager.getProvinces());
        }
        // Runs even when no integration data exists, so the party list is always filled.
        initPartyFault();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_k4_kinfo_driver2;
    }


    private void addMenuRight() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout menu_right = (LinearLayout) inflater.inflate(R.layout.item_menu_next, null);
        new ItemNextView(this, menu_right);
        addMenuRight(menu_right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Form validation comes first, then the party-at-fault check; either one failing
                // stops before the progress dialog appears.
                if (K4KInfoDriverActivity.this.view.validate()) {
                    final GraphPartyFault partyFault = validatePartyFault();
                    if (partyFault == null) {
                        new CreateDialog(K4KInfoDriverActivity.this).alert(K4KInfoDriverActivity.this.view.wordClaim.getLbValidatePartyAtFault());
                        return;
                    }
                    K4KInfoDriverActivity.this.progressDialog.show();
                    // The key request gates the submission; its success callback builds the
                    // request from the current form values.
                    new GetSecretKey(K4KInfoDriverActivity.this, new Callback() {
                        @Override
                        public void onSuccess(TelveTroMessage message) {
                            K4KRequest k4kRequest = new K4KRequest();
                            k4kRequest.setUserId(K4KInfoDriverActivity.this.userId);
                            k4kRequest.setDriverFirstName(K4KInfoDriverActivity.this.view.edtName.getText().toString());
                            k4kRequest.setDriverLastName(K4KInfoDriverActivity.this.view.edtLastName.getText().toString());
                            k4kRequest.setDriverNumber(K4KInfoDriverActivity.this.view.edtPhone.getText().toString());
                            k4kRequest.setRegisFront(K4KInfoDriverActivity.this.view.edtLicenseXXX.getText().toString());
                            k4kRequest.setRegisBack(K4KInfoDriverActivity.this.view.edtLicenseXXXX.getText().toString());
                            k4kRequest.setRegisProvinceName(K4KInfoDriverActivity.this.mProvinceName);
                            // partyFault was captured when Next was clicked, so later taps in the
                            // list don't change this request.
                            k4kRequest.setPartyFaultId(partyFault.getId());
                            // Stored in the manager so validatePolicy can fetch and extend the
                            // same request later.
                            k4KManager.setDataK4K(k4kRequest);
                            K4KInfoDriverActivity.this.integration(k4kRequest);
                        }

                        @Override
                        public void onFailure(TelveTroMessage message) {
                            K4KInfoDriverActivity.this.progressDialog.dismiss();
                            new CreateDialog(K4KInfoDriverActivity.this).alert(message.getTitleMessage(), message.getBodyMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Second step of the chain; the dialog stays open on success because validatePolicy's
     * callbacks dismiss it.
     */
    private void integration(final K4KRequest req) {
        k4kModel.integration(req, new K4KModel.IntegrationCallback() {
            @Override
            public void onSuccess(long car_id) {
                GraphPolicy graphPolicy = new GraphPolicy();
                GraphInsuranceCompany insurer = new GraphInsuranceCompany();
                // The insurer id is fixed here rather than taken from the form; K4KShakeActivity
                // copies it into the request as the insurance id.
                insurer.setId("IN0045");
                graphPolicy.setInsurer(insurer);

                // Combines the server's car id with the typed registration and the new policy, and
                // writes the car back to the manager.
                GraphCar myCar = k4KManager.getMyCar();
                myCar.setRegisBack(req.getRegisBack());
                myCar.setRegisFront(req.getRegisFront());
                myCar.setCarId(car_id);
                myCar.setPolicy(graphPolicy);
                k4KManager.setMyCar(myCar);
                // Reads the car id back from the manager, which was just set to car_id above.
                K4KInfoDriverActivity.this.validatePolicy(k4KManager.getMyCar().getCarId(), K4KInfoDriverActivity.this.view.edtName.getText().toString(), K4KInfoDriverActivity.this.view.edtLastName.getText().toString(), K4KInfoDriverActivity.this.view.edtPhone.getText().toString());

            }

            @Override
            public void onFailure(TelveTroMessage message) {
                K4KInfoDriverActivity.this.progressDialog.dismiss();
                new CreateDialog(K4KInfoDriverActivity.this).alert(message.getTitleMessage(), message.getBodyMessage());
            }
        });
    }


    /**
     * Last step of the chain: the server decides whether this car and driver may continue.
     */
    private void validatePolicy(final long car_id, final String firstName, final String lastName, final String phone) {
        k4kModel.validatePolicy(car_id, firstName, lastName, phone, new K4KModel.ValidatePolicyCallback() {
            @Override
            public void onSuccess(GraphPolicy graphPolicy, boolean canApply, String message) {
                K4KInfoDriverActivity.this.progressDialog.dismiss();
                // When canApply is false the server's message is shown and the user stays on this
                // screen.
                if (canApply) {

                    // Rewrites the stored request from the form and adds the temporary task id and
                    // the car id, which the shake screen needs.
                    K4KRequest request = k4KManager.getDataK4K();
                    request.setTaskId(K4KManager.TEMP_TASK_K4K_ID);
                    request.setDriverFirstName(K4KInfoDriverActivity.this.view.edtName.getText().toString());
                    request.setDriverLastName(K4KInfoDriverActivity.this.view.edtLastName.getText().toString());
                    request.setDriverNumber(K4KInfoDriverActivity.this.view.edtPhone.getText().toString());
                    request.setRegisFront(K4KInfoDriverActivity.this.view.edtLicenseXXX.getText().toString());
                    request.setRegisBack(K4KInfoDriverActivity.this.view.edtLicenseXXXX.getText().toString());
                    request.setRegisProvinceName(K4KInfoDriverActivity.this.mProvinceName);
                    request.setCarId(car_id);
                    k4KManager.setDataK4K(request);
                    // Request code 0 is ignored; onActivityResult only checks the result code.
                    K4KInfoDriverActivity.this.startActivityForResult(new Intent(K4KInfoDriverActivity.this, K4KShakeActivity.class), 0);
                } else {
                    new CreateDialog(K4KInfoDriverActivity.this).alert(message);
                }
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                K4KInfoDriverActivity.this.progressDialog.dismiss();
                new CreateDialog(K4KInfoDriverActivity.this).alert(message.getTitleMessage(), message.getBodyMessage());
            }
        });

    }


    /**
     * Inserts a placeholder with an empty id at index 0 of the passed list itself, so position 0
     * means no province chosen.
     */
    private void setSpinnerProvince(final List<GraphProvince> provinces) {

        GraphProvince province = new GraphProvince();
        province.setId("");
        province.setName("เลือกจังหวัด");
        provinces.add(0, province);

        SpinnerAdapter<GraphProvince> adapter = new SpinnerAdapter<GraphProvince>(this, android.R.layout.simple_spinner_item, provinces);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.spProvince.setAdapter(adapter);
        view.spProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives an empty id and name; any other position copies that province's
                // name, which goes into the request.
                mProvinceId = provinces.get(position).getId();
                if (mProvinceId.equals(""))
                    mProvinceName = "";
                else
                    mProvinceName = provinces.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Selects the first item whose id equals idInfoUser; a null idInfoUser never matches, so index
     * 0 is selected.
     */
    private <T extends BaseLookupGraph> void setSpinnerInfoUser(String idInfoUser, Spinner spInfoUser, List<T> infoUsers) {
        int indexSp = 0;
        for (int i = 0; i < infoUsers.size(); i++) {
            if (infoUsers.get(i).getId().equals(idInfoUser)) {
                indexSp = i;
                break;
            }
        }
        spInfoUser.setSelection(indexSp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves this screen open for another try.
        if (resultCode == Activity.RESULT_OK) {
            IntegrationManager integrationManager = IntegrationManager.getInstance();
            if (integrationManager.getCallbackKnockSuccess() != null) {
                // The success callback is optional and is only called when one has been
                // registered.
                integrationManager.getCallbackKnockSuccess().onSuccess();
            }
            finish();
        }
    }

    /**
     * Selection is single choice: each click clears every check, marks only the clicked item and
     * redraws the list.
     */
    private void initPartyFault() {
        mPartyFaults.addAll(loadFromAsset().getGraphPartyFault());
        adapter = new PartyFaultAdapter(this, mPartyFaults);
        view.rvPartyFault.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        view.rvPartyFault.setNestedScrollingEnabled(false);
        view.rvPartyFault.setHasFixedSize(false);
        view.rvPartyFault.addItemDecoration(new LineDividerItemDecoration(getApplicationContext()));
        view.rvPartyFault.setAdapter(adapter);
        adapter.addItemClickedListener(new ICustomItemClickedListener() {
            @Override
            public void onItemClicked(View view, int position) {
                adapter.clearChecked();
                mPartyFaults.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Returns null when the asset can't be opened or parsed; the exception is only printed.
     */
    private PartyFault loadFromAsset() {
        try {
            String str = Utils.convertStreamToString(getAssets().open("party_at_fault.json"));
            Gson gson = new Gson();
            return gson.fromJson(str, PartyFault.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first selected option, or null when none is selected, which the Next handler
     * turns into an alert.
     */
    private GraphPartyFault validatePartyFault() {
        for (GraphPartyFault partyFault : mPartyFaults) {
            if (partyFault.isSelected()) {
                return partyFault;
            }
        }
        return null;
    }


}
