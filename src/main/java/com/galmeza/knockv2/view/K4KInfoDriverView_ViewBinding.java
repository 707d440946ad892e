/*
 * Fills the public widget fields of K4KInfoDriverView with views found by id under a source view,
 * and clears them again in unbind(). Construction sets all ten fields. unbind() nulls them and the
 * stored target, so each binding can be released once.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KInfoDriverView_ViewBinding implements Unbinder {
  private K4KInfoDriverView target;

  /**
   * Uses the target's window decor view as the search root. The form's layout must already be
   * attached under that window, or the lookups below fail.
   */
  @UiThread
  public K4KInfoDriverView_ViewBinding(K4KInfoDriverView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public K4KInfoDriverView_ViewBinding(K4KInfoDriverView target, View source) {
    this.target = target;

    // Each lookup finds the id and casts the view to the given class. If the id is absent, it
    // throws IllegalStateException naming the quoted field. Note that edtLicenseXXX is read from
    // R.id.edtLicensePlate_XX.
    target.tvTitleLastName = Utils.findRequiredViewAsType(source, R.id.tv_title_last_name, "field 'tvTitleLastName'", TextView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tvTitlePhone'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edtLastName'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.spProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spProvince'", Spinner.class);
    target.edtLicenseXXX = Utils.findRequiredViewAsType(source, R.id.edtLicensePlate_XX, "field 'edtLicenseXXX'", EditText.class);
    target.edtLicenseXXXX = Utils.findRequiredViewAsType(source, R.id.edtLicensePlate_XXXX, "field 'edtLicenseXXXX'", EditText.class);
    target.rvPartyFault = Utils.findRequiredViewAsType(source, R.id.rv_party_fault, "field 'rvPartyFault'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    K4KInfoDriverView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleLastName = null;
    target.tvTitleName = null;
    target.tvTitlePhone = null;
    target.edtPhone = null;
    target.edtLastName = null;
    target.edtName = null;
    target.spProvince = null;
    target.edtLicenseXXX = null;
    target.edtLicenseXXXX = null;
    target.rvPartyFault = null;
  }
}
