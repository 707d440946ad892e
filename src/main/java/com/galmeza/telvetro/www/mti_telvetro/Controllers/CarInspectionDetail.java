/*
 * Activity that shows a policy's voluntary and compulsory numbers and dates, its insured type and
 * its note, all taken from the launching Intent's extras. initialize sets the layout, wires the
 * header, reads the extras into fields and only then fills the labels from them. Any missing value
 * shows "-", and dates pass through DateFormatter first. Both header buttons just finish the
 * activity.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.SummaryForApproveStatus.CarInspectionDetailView;

public class CarInspectionDetail extends Activity {

    private CarInspectionDetailView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }

    private void initialize() {
        setContentView(R.layout.layout_inspection_detail);
        // setData writes into this view's labels, so it must run after the view is built and after
        // getPassedData has filled the fields.
        view = new CarInspectionDetailView(this);
        setViewTitle();
        getPassedData();
        setData();
    }

    private void setViewTitle() {
        view.header.lblHeaderBackTitle.setText("รายละเอียดกรมธรรม์");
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
     * Each stays null when its key or the whole extras bundle is missing, and setData then shows
     * "-" for it.
     */
    private String strVoluntaryNo;
    private String strVoluntaryStart;
    private String strVoluntaryExpiration;
    private String strCompulsoryNo;
    private String strCompulsoryStart;
    private String strCompulsoryExpiration;
    private String strInsuredType;
    private String strInsuredNote;

    private void getPassedData() {

        Bundle bundle = getIntent().getExtras();

        // Without extras every field stays null, and all eight labels show "-".
        if(bundle!=null) {
            strVoluntaryNo = bundle.getString("voluntaryNo");
            strVoluntaryStart = bundle.getString("voluntaryStart");
            strVoluntaryExpiration = bundle.getString("voluntaryExpiration");
            strCompulsoryNo = bundle.getString("compulsoryNo");
            strCompulsoryStart = bundle.getString("compulsoryStart");
            strCompulsoryExpiration = bundle.getString("compulsoryExpiration");
            strInsuredType = bundle.getString("insuredType");
            strInsuredNote = bundle.getString("insuredNote");
        }
    }

    /**
     * A date the formatter rejects yields null rather than the raw string, so that label gets null
     * instead of "-".
     */
    private String updateDateTimeFormat(String str) {
        String strValue = null;
        try {
            strValue = DateFormatter.fotmatDateToFormal(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strValue;
    }

    private void setData() {

        view.lblInspectionItemVoluntaryNo.setText(strVoluntaryNo==null?"-":strVoluntaryNo);
        // The null checks come before formatting, so the formatter only ever sees values that are
        // present.
        view.lblInspectionItemVoluntaryStart.setText(strVoluntaryStart==null?"-":updateDateTimeFormat(strVoluntaryStart));
        view.lblInspectionItemVoluntaryExpiration.setText(strVoluntaryExpiration==null?"-":updateDateTimeFormat(strVoluntaryExpiration));

        view.lblInspectionItemCompulsoryNo.setText(strCompulsoryNo==null?"-":strCompulsoryNo);
        view.lblInspectionItemCompulsoryStart.setText(strCompulsoryStart==null?"-":updateDateTimeFormat(strCompulsoryStart));
        view.lblInspectionItemCompulsoryExpiration.setText(strCompulsoryExpiration==null?"-":updateDateTimeFormat(strCompulsoryExpiration));

        // The insured type fills the label named for the voluntary type.
        view.lblInspectionItemVoluntaryType.setText(strInsuredType==null?"-":strInsuredType);
        view.lblInspectionItemInsuredNote.setText(strInsuredNote==null?"-":strInsuredNote);

    }

}
