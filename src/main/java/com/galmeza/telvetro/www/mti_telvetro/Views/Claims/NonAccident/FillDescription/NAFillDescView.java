/*
 * Finds, once at construction, the input widgets of a step that records when and where an event
 * happened and who was driving. These are date and time text views, an address field,
 * auto-complete fields for province, Amphur and Tambol, driver first name, last name and phone
 * fields, and a relation spinner. It also builds its own header and sets that header's back-title
 * caption.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.FillDescription;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class NAFillDescView {
    private Activity activity;

    public HeaderWithBackAndNext header;

    /**
     * The cast to TextView accepts any TextView subclass in the layout, including an EditText.
     */
    public TextView txtNAMockFillDescDate;
    public TextView txtNAMockFillDescTime;
    public EditText txtNAMockFillDescAccidentAddress;
    public AutoCompleteTextView txtNAMockFillDescProvince;
    public AutoCompleteTextView txtNAMockFillDescAmphur;
    public AutoCompleteTextView txtNAMockFillDescTambol;

    public EditText txtNAMockFillDescDriverFirstName;
    public EditText txtNAMockFillDescDriverLastName;
    public EditText txtNAMockFillDescDriverTel;
    public Spinner spinnerNAMockFillDescRelation;

    public NAFillDescView(Activity activity){
        this.activity = activity;

        // The header must exist before the last line of the constructor, which dereferences its
        // label to set the caption.
        header = new HeaderWithBackAndNext(this.activity);

        txtNAMockFillDescDate = (TextView) this.activity.findViewById(R.id.txtNAMockFillDescDate);
        txtNAMockFillDescTime = (TextView) this.activity.findViewById(R.id.txtNAMockFillDescTime);
        txtNAMockFillDescAccidentAddress = (EditText) this.activity.findViewById(R.id.txtNAMockFillDescAccidentAddress);
        txtNAMockFillDescProvince = (AutoCompleteTextView) this.activity.findViewById(R.id.txtNAMockFillDescProvince);
        txtNAMockFillDescAmphur = (AutoCompleteTextView) this.activity.findViewById(R.id.txtNAMockFillDescAmphur);
        txtNAMockFillDescTambol = (AutoCompleteTextView) this.activity.findViewById(R.id.txtNAMockFillDescTambol);

        txtNAMockFillDescDriverFirstName = (EditText) this.activity.findViewById(R.id.txtNAMockFillDescDriverFirstName);
        txtNAMockFillDescDriverLastName = (EditText) this.activity.findViewById(R.id.txtNAMockFillDescDriverLastName);
        txtNAMockFillDescDriverTel = (EditText) this.activity.findViewById(R.id.txtNAMockFillDescDriverTel);
        spinnerNAMockFillDescRelation = (Spinner) this.activity.findViewById(R.id.spinnerNAMockFillDescRelation);

        // Overwrites the header's back-title label with a fixed Thai caption each time this view
        // is constructed.
        header.lblHeaderBackTitle.setText("รายละเอียดการเกิดเหตุ");
    }
}
