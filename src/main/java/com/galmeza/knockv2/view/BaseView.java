/*
 * Validates required text fields for the view holders that extend it, after binding their
 * annotated views with ButterKnife from an activity or a view. An empty field gets the red border,
 * focus, and a text listener that re-runs the same check on every edit and toggles an optional
 * alert view. A filled field gets the gray border. The watchedFields map is shared between the
 * validate methods and those listeners, so each field gets at most one listener, and that listener
 * follows the alert view passed in the latest call on an empty field.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

import com.galmeza.knockv2.R;

public class BaseView extends Activity {

    /**
     * Set only by the Activity constructor; the two View-based constructors leave it null.
     */
    protected Activity activity;
    /**
     * Drawable resource set as the field background when the field is empty; colorNormal is set
     * when it holds text.
     */
    public int colorRequire = R.drawable.bd_red;
    public int colorNormal = R.drawable.bd_gray;
    /**
     * Regex for an address shape: letters, digits, dot, underscore or hyphen, then @, a lowercase
     * domain, one or more dots and a lowercase ending.
     */
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * A key is present once the field has its listener; the value is the alert view that listener
     * updates, or null for a border-only check.
     */
    private final Map<EditText, TextView> watchedFields = new HashMap<EditText, TextView>();

    public BaseView(Activity activity) {
        ButterKnife.bind(this, activity);
        this.activity = activity;
    }

    public BaseView(Context context, View view) {
        // The context argument is not used; binding is done against the view alone.
        ButterKnife.bind(this, view);
    }

    public BaseView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Only the exact empty string fails, so a field holding just spaces passes and gets the normal
     * border.
     */
    public boolean validateEditText(EditText editText) {
        if (editText.getText().toString().equals("")) {
            editText.setBackgroundResource(colorRequire);
            editText.requestFocus();
            checkTextRealTime(editText, null);
            return false;
        } else {
            editText.setBackgroundResource(colorNormal);
            return true;
        }
    }

    /**
     * textViewAlert must not be null, since both branches set its visibility.
     */
    public boolean validateEditTextAndAlert(EditText editText, TextView textViewAlert) {
        if (editText.getText().toString().equals("")) {
            editText.setBackgroundResource(colorRequire);
            editText.requestFocus();
            textViewAlert.setVisibility(View.VISIBLE);
            checkTextRealTime(editText, textViewAlert);
            return false;
        } else {
            editText.setBackgroundResource(colorNormal);
            textViewAlert.setVisibility(View.INVISIBLE);
            return true;
        }
    }

    // Re-validates the field on every text change; with no alert view only the field is checked.
    private void checkTextRealTime(final EditText edtInputCheck, final TextView tvAlertCheck) {
        // Checked before put, and with containsKey rather than get because the stored alert may be
        // null. A repeat call thus swaps the alert without adding a second listener.
        boolean watched = watchedFields.containsKey(edtInputCheck);
        watchedFields.put(edtInputCheck, tvAlertCheck);
        if (watched) {
            return;
        }
        edtInputCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Read at change time rather than captured, so the alert from the most recent
                // failed validation is the one toggled.
                TextView alert = watchedFields.get(edtInputCheck);
                if(alert == null) {
                    validateEditText(edtInputCheck);
                }else {
                    validateEditTextAndAlert(edtInputCheck, alert);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
