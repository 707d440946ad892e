/*
 * Binds the claim-slip screen. It builds a back-and-next header over the same activity, looks up
 * the slip container and nine slip labels, and gives the header fixed title and next-button texts.
 * Callers fill the labels afterwards through the public fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.ShowESlip;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class NAClaimSlipView {
    private Activity activity;

    public HeaderWithBackAndNext header;

    public LinearLayout viewESlipMain;
    public TextView lblClaimSlipPolicyNo;
    public TextView lblClaimSlipNo;
    public TextView lblClaimSlipLicenseNo;
    public TextView lblClaimSlipLicenseProvince;
    public TextView lblClaimSlipClaimDate;
    public TextView lblClaimSlipTotalDamage;
    public TextView lblClaimSlipDamage;
    public TextView lblClaimSlipExcess;
    public TextView lblClaimSlipDriver;

    /**
     * Each lookup is cast to its widget type, so a layout element of another type under one of
     * these IDs throws ClassCastException here; a missing ID leaves that field null instead.
     */
    public NAClaimSlipView(Activity activity) {
        this.activity = activity;

        this.header = new HeaderWithBackAndNext(this.activity);
        this.viewESlipMain = (LinearLayout) this.activity.findViewById(R.id.viewESlipMain);
        this.lblClaimSlipPolicyNo = (TextView) this.activity.findViewById(R.id.lblClaimSlipPolicyNo);
        this.lblClaimSlipNo = (TextView) this.activity.findViewById(R.id.lblClaimSlipNo);
        this.lblClaimSlipLicenseNo = (TextView) this.activity.findViewById(R.id.lblClaimSlipLicenseNo);
        this.lblClaimSlipLicenseProvince = (TextView) this.activity.findViewById(R.id.lblClaimSlipLicenseProvince);
        this.lblClaimSlipClaimDate = (TextView) this.activity.findViewById(R.id.lblClaimSlipClaimDate);
        this.lblClaimSlipTotalDamage = (TextView) this.activity.findViewById(R.id.lblClaimSlipTotalDamage);
        this.lblClaimSlipDamage = (TextView) this.activity.findViewById(R.id.lblClaimSlipDamage);
        this.lblClaimSlipExcess = (TextView) this.activity.findViewById(R.id.lblClaimSlipExcess);
        this.lblClaimSlipDriver = (TextView) this.activity.findViewById(R.id.lblClaimSlipDriver);

        // Header texts are set only after the header is built, since they are written through its
        // public label fields.
        this.header.lblHeaderBackTitle.setText("ใบแจ้งความเสียหาย");
        this.header.lblHeaderBackNext.setText("บันทึก");
    }
}
