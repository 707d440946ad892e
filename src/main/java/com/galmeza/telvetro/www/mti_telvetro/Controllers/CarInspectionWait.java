/*
 * Activity that fetches one policy by the id passed in its Intent and shows a summary of its
 * owner, car, accessories, damages, mileage, reference and signature. initialize reads policyId
 * before getInspectionEditList, because the request is built from it together with the device and
 * the current user's auth. The reply to the GET_POLICY request arrives in
 * onReceiveInspectionEditResponse, which fills the labels through setSummary on success and
 * otherwise shows a toast. Both header buttons finish the activity.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Request.GetPolicyForEditRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Response.ReceivePolicyForEditResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.SummaryForWaitStatus.CarInspectionSummaryForWaitView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CarInspectionWait extends Activity {

    private CarInspectionSummaryForWaitView view;
    private Policy mPolicy;
    private int policyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        setContentView(R.layout.layout_inspection_summary_for_wait);
        view = new CarInspectionSummaryForWaitView(this);
        setViewTitle();
        getPassedData();
        getInspectionEditList();
    }

    private void getPassedData() {
        // Launching without extras throws here; extras without "policyId" give an id of 0.
        policyId = getIntent().getExtras().getInt("policyId", 0);
    }

    private void setViewTitle() {
        view.header.lblHeaderBackTitle.setText("รายละเอียด");
        view.header.lblHeaderBackNext.setText("เสร็จสิ้น");
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs inside the response handler's try block, so a null car, owner, brand, model or
     * signature links throws, leaves any earlier labels already set, and ends in the failure
     * toast.
     */
    private void setSummary(Policy policy) {
        // The name always ends with a space, and each missing part becomes "-": first name "Ann"
        // with a null last name gives "Ann - ".
        view.lblInspectionSummaryOwnerName.setText(""
                + (policy.getCar().getOwner().getFirstName() != null ? policy.getCar().getOwner().getFirstName() : "-") + " "
                + (policy.getCar().getOwner().getLastName() != null ? policy.getCar().getOwner().getLastName() : "-") + " "
        );
        view.lblInspectionSummaryOwnerTel.setText(policy.getCar().getOwner().getMobile() != null ? policy.getCar().getOwner().getMobile() : "-");
        view.lblInspectionSummaryCarBrand.setText(policy.getCar().getBrand().getName() != null ? policy.getCar().getBrand().getName() : "-");
        view.lblInspectionSummaryCarModel.setText(policy.getCar().getModel().getName() != null ? policy.getCar().getModel().getName() : "-");
        // The accessory and damage labels show array lengths, so three accessories give "3", an
        // empty array gives "0" and a null array gives "-".
        view.lblInspectionSummaryTotalAccessory.setText(policy.getCar().getAccessories()!=null?""+policy.getCar().getAccessories().length:"-");
        view.lblInspectionSummaryTotalDamage.setText(policy.getCar().getDamages()!=null?""+policy.getCar().getDamages().length:"-");
        view.lblInspectionSummaryMile.setText(policy.getMile()!=null?""+policy.getMile():"-");
        view.lblInspectionSummaryReference.setText(policy.getReference2()!=null?""+policy.getReference2():"-");

        // Loads the signature from its source link into the image view through the shared
        // ImageLoader instance.
        ImageLoader.getInstance().displayImage(policy.getSignatureLinks().getSource(),view.imageCarInspectionSummarySignature);

    }

    private void getInspectionEditList() {

        // Policy Request Model
        GetPolicyForEditRequest request = new GetPolicyForEditRequest(
                new Device(CarInspectionWait.this)
                ,((MyApp) getApplication()).getCurrentUser().getAuth()
                , new Policy(policyId));
        // The two Thai strings are the title and message passed for the request's dialog;
        // onPostExecute runs the base handler before parsing the reply.
        new WebServiceRequestBlueprint(
                CarInspectionWait.this
                ,"application/json; charset=utf-8"
                , Constants.GET_POLICY
                , new Gson().toJson(request)
                , "รอสักครู่"
                , "กำลังดึงข้อมูล"
                , WebServiceRequestBlueprint.LONG_TIMEOUT) {

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                onReceiveInspectionEditResponse(result);

            }
        }.execute();
    }

    private void onReceiveInspectionEditResponse(String json) {
        // Any failure, including a null reply or a success value other than "true", leaves the
        // labels as the layout set them and shows a toast.
        try {

            // Deserialize object
            Gson gson = new Gson();
            ReceivePolicyForEditResponse response = gson.fromJson(json, ReceivePolicyForEditResponse.class);

            if (response.getResult().getSuccess().equals("true")) {

                mPolicy = response.getPolicy();

                setSummary(mPolicy);
                // Returning here is what skips the toast below, which every other path reaches.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastManager.showToast(this, "ไม่สามารถดึงข้อมูลได้ กรุณาลองใหม่อีกครั้ง");
    }
}
