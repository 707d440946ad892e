/*
 * Looks up the add-car screen's widgets once and exposes them as public fields, so other code
 * reads and writes the widgets through this object instead of calling findViewById again. The
 * header and the sub-views for the policy-fill choice and for manual entry are all bound to the
 * same activity. The result sub-view is bound to the dialog instead.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.AddCar;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ViewFlipper;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy.AddCarResultDialogView;
import com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy.AddCarSelectFillPolicyView;
import com.galmeza.telvetro.www.mti_telvetro.Views.AddCar.SelectHowToGetPolicy.ByFillPolicy.AddCarFillPolicyByManualView;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class AddCarMainView {

    private Activity activity;
    private Dialog dialog;

    public HeaderWithBackAndNext header;
    public ViewFlipper viewAddCarMainBodyNew;

    public AddCarSelectFillPolicyView selectHowtoFilll;
    public AddCarFillPolicyByManualView fillByManual;
    public AddCarResultDialogView dialogResult;

    /**
     * Both the activity and the dialog must already have their content views set, because every
     * lookup happens here. Any id missing from its hierarchy leaves that field null.
     */
    public AddCarMainView(Activity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;

        header = new HeaderWithBackAndNext(this.activity);
        viewAddCarMainBodyNew = (ViewFlipper) this.activity.findViewById(R.id.viewAddCarMainBodyNew);

        selectHowtoFilll = new AddCarSelectFillPolicyView(this.activity);
        fillByManual = new AddCarFillPolicyByManualView(this.activity);

        dialogResult = new AddCarResultDialogView(this.dialog);
    }

    /**
     * Sets the text of the header's back-title label. The header is created in the constructor, so
     * any instance can call this.
     */
    public void setHeaderTitle(String strTitle){header.lblHeaderBackTitle.setText(strTitle);}
}
