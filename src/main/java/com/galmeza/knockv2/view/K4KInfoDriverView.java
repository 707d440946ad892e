/*
 * Driver-details form. The constructor fills three title labels and their matching edit-box hints
 * from the claim wording. validate() then checks the two licence plate parts, the province
 * spinner, name, last name and phone, in that fixed order. A failing check paints its field with
 * colorRequire, moves focus there and stops the run, so fields after it keep whatever background
 * they had. A passing check restores colorNormal. rvPartyFault is not touched here and is left to
 * the owning screen.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class K4KInfoDriverView extends BaseView {

    @BindView(R.id.tv_title_last_name)
    public TextView tvTitleLastName;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.tv_title_phone)
    public TextView tvTitlePhone;

    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.edt_last_name)
    public EditText edtLastName;
    @BindView(R.id.edt_name)
    public EditText edtName;
    @BindView(R.id.spinnerProvince)
    public Spinner spProvince;
    @BindView(R.id.edtLicensePlate_XX)
    public EditText edtLicenseXXX;
    @BindView(R.id.edtLicensePlate_XXXX)
    public EditText edtLicenseXXXX;

    @BindView(R.id.rv_party_fault)
    public RecyclerView rvPartyFault;

    /**
     * Field initializers run after the BaseView constructor returns but before the body below. So
     * wordClaim is ready when the labels are filled, yet it is still null for anything the
     * superclass constructor itself does.
     */
    public GraphWordClaim wordClaim = Wording.getInstance(this).getWordClaim();

    /**
     * Relies on every bound view being non-null once super(activity) returns. Each title gets its
     * label text and each edit box its hint from the same wording object.
     */
    public K4KInfoDriverView(Activity activity) {
        super(activity);

        tvTitleName.setText(wordClaim.getLbName());
        edtName.setHint(wordClaim.getPhName());

        tvTitleLastName.setText(wordClaim.getLbLastname());
        edtLastName.setHint(wordClaim.getPhLastname());

        tvTitlePhone.setText(wordClaim.getLbDriverMobileNumber());
        edtPhone.setHint(wordClaim.getPhDriverMobileNumber());
    }

    /**
     * Returns true only when all six checks pass. Example: both plate parts are filled and the
     * province is at position 2, but the name is empty. The plate boxes and spinner are reset to
     * colorNormal, edtName turns colorRequire and takes focus, and last name and phone are left
     * unchanged. Text made only of spaces is not equal to "" and passes.
     */
    public boolean validate(){
        if(!validateEdtLicensXXX()) {
            return false;
        }

        if(!validateEdtLicensXXXX()) {
            return false;
        }

        if(!validateProvince()) {
            return false;
        }

        if(edtName.getText().toString().equals("")){
            edtName.setBackgroundResource(colorRequire);
            edtName.requestFocus();
            return false;
        }
        edtName.setBackgroundResource(colorNormal);

        if(edtLastName.getText().toString().equals("")){
            edtLastName.setBackgroundResource(colorRequire);
            edtLastName.requestFocus();
            return false;
        }
        edtLastName.setBackgroundResource(colorNormal);

        if(edtPhone.getText().toString().equals("")){
            edtPhone.setBackgroundResource(colorRequire);
            edtPhone.requestFocus();
            return false;
        }
        edtPhone.setBackgroundResource(colorNormal);
        
        return true;
    }

    private boolean validateEdtLicensXXX() {
        if(edtLicenseXXX.getText().toString().equals("")){
            edtLicenseXXX.setBackgroundResource(colorRequire);
            edtLicenseXXX.requestFocus();
            return false;
        }
        edtLicenseXXX.setBackgroundResource(colorNormal);
        return true;
    }

    private boolean validateEdtLicensXXXX() {
        if(edtLicenseXXXX.getText().toString().equals("")){
            edtLicenseXXXX.setBackgroundResource(colorRequire);
            edtLicenseXXXX.requestFocus();
            return false;
        }
        edtLicenseXXXX.setBackgroundResource(colorNormal);
        return true;
    }

    /**
     * Position 0 counts as no province chosen, so a province at the first adapter position can
     * never be accepted. It is public, so it can also run on its own outside validate().
     */
    public boolean validateProvince() {
        if(spProvince.getSelectedItemPosition() == 0){
            spProvince.setBackgroundResource(colorRequire);
            spProvince.requestFocus();
            return false;
        }
        spProvince.setBackgroundResource(colorNormal);
        return true;

    }
}
