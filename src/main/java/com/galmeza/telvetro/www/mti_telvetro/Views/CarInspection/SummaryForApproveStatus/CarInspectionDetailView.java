/*
 * Binds the detail screen's header and labels to public fields so that callers can write values
 * into them. By name prefix the labels form three groups: Voluntary with number, start, expiration
 * and type; Compulsory with number, start and expiration; and Insured with type and note. Every
 * label is found in the one activity passed to the constructor.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.SummaryForApproveStatus;

import android.app.Activity;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class CarInspectionDetailView {
    private Activity activity;
    public TextView lblInspectionItemVoluntaryNo;
    public TextView lblInspectionItemVoluntaryStart;
    public TextView lblInspectionItemVoluntaryExpiration;
    public TextView lblInspectionItemVoluntaryType;

    public TextView lblInspectionItemCompulsoryNo;
    public TextView lblInspectionItemCompulsoryStart;
    public TextView lblInspectionItemCompulsoryExpiration;

    public TextView lblInspectionItemInsuredType;
    public TextView lblInspectionItemInsuredNote;
    public HeaderWithBackAndNext header;

    /**
     * Run this after the activity's content view is set, since each lookup otherwise returns null.
     * A view of another class under one of these ids makes its cast throw ClassCastException.
     */
    public CarInspectionDetailView(Activity activity) {
        this.activity = activity;
        this.header = new HeaderWithBackAndNext(this.activity);
        lblInspectionItemVoluntaryNo = (TextView)this.activity.findViewById(R.id.lblInspectionItemVoluntaryNo);
        lblInspectionItemVoluntaryStart = (TextView)this.activity.findViewById(R.id.lblInspectionItemVoluntaryStart);
        lblInspectionItemVoluntaryExpiration = (TextView)this.activity.findViewById(R.id.lblInspectionItemVoluntaryExpiration);
        lblInspectionItemVoluntaryType = (TextView)this.activity.findViewById(R.id.lblInspectionItemVoluntaryType);

        lblInspectionItemCompulsoryNo = (TextView)this.activity.findViewById(R.id.lblInspectionItemCompulsoryNo);
        lblInspectionItemCompulsoryStart = (TextView)this.activity.findViewById(R.id.lblInspectionItemCompulsoryStart);
        lblInspectionItemCompulsoryExpiration = (TextView)this.activity.findViewById(R.id.lblInspectionItemCompulsoryExpiration);

        lblInspectionItemInsuredType = (TextView)this.activity.findViewById(R.id.lblInspectionItemInsuredType);
        lblInspectionItemInsuredNote = (TextView)this.activity.findViewById(R.id.lblInspectionItemInsuredNote);
    }
}
