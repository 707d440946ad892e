/*
 * Wires each view field of a PartyAdapter row holder to its view in the row layout, and later
 * clears those fields. The constructor looks up every id in the given source view and casts it to
 * the field's widget type. unbind detaches the holder so its views can be released, and it may run
 * only once per binding.
 */
package com.galmeza.knockv2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class PartyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PartyAdapter.ItemHolder target;

  /**
   * Each lookup throws an exception naming the field if the layout lacks that id or holds a
   * different widget type there, so the row layout must contain all ten ids.
   */
  @UiThread
  public PartyAdapter$ItemHolder_ViewBinding(PartyAdapter.ItemHolder target, View source) {
    this.target = target;

    target.ivLogoBrand = Utils.findRequiredViewAsType(source, R.id.iv_logo_brand, "field 'ivLogoBrand'", ImageView.class);
    target.tvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insuranceCompany, "field 'tvInsuranceCompany'", TextView.class);
    target.tvCarRegisProvince = Utils.findRequiredViewAsType(source, R.id.tv_car_regis_province, "field 'tvCarRegisProvince'", TextView.class);
    target.tvCarRegis = Utils.findRequiredViewAsType(source, R.id.tv_car_regis, "field 'tvCarRegis'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'btnChoose'", Button.class);
    target.tvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvFault'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call hits the null check and throws instead of running again.
    PartyAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoBrand = null;
    target.tvInsuranceCompany = null;
    target.tvCarRegisProvince = null;
    target.tvCarRegis = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.btnChoose = null;
    target.tvFault = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
