/*
 * Looks up the cause-selection widgets from the activity's current layout and exposes them as
 * public fields for other code to read and drive; it keeps no state beyond the activity reference.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.SelectCause;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class NASelectCauseView {
    private Activity activity;

    public ListView listCause;
    public CheckBox cbNaSelectCauseItem;
    public TextView lblNASelectCauseItem;
    public EditText txtNaSelectCauseItem;

    /**
     * Must run after the activity's content view is set, because findViewById returns null for any
     * ID not in the current view hierarchy.
     */
    public NASelectCauseView(Activity activity) {
        this.activity = activity;
        this.listCause = (ListView) this.activity.findViewById(R.id.listCause);
        this.cbNaSelectCauseItem = (CheckBox) this.activity.findViewById(R.id.cbNaSelectCauseItem);
        this.lblNASelectCauseItem = (TextView) this.activity.findViewById(R.id.lblNASelectCauseItem);
        this.txtNaSelectCauseItem = (EditText) this.activity.findViewById(R.id.txtNaSelectCauseItem);
    }
}
