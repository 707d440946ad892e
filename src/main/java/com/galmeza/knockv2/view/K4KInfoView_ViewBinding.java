/*
 * Wires the sixteen widget fields of K4KInfoView to views looked up by id, and releases them in
 * unbind(). Either constructor fills every field before returning, so any missing id in the layout
 * stops binding with an exception instead of leaving a null field. After unbind(), those fields
 * are null, so later code in K4KInfoView that reads them would throw NullPointerException.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KInfoView_ViewBinding implements Unbinder {
    private K4KInfoView target;

    /**
     * Searches from the target's window decor view. The card's views must therefore already sit
     * under that window.
     */
    @UiThread
    public K4KInfoView_ViewBinding(K4KInfoView target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps target so unbind() can clear the same object later. source is the root searched for
     * every id below.
     */
    @UiThread
    public K4KInfoView_ViewBinding(K4KInfoView target, View source) {
        this.target = target;

        // Each call looks up the id, casts to the stated class and throws IllegalStateException
        // quoting the field text if the view is missing. tvTitlePhone is read from
        // R.id.tv_title_driver_phone and ivInsureCompany from R.id.iv_insure.
        target.tvTitleMyInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_my_info, "field 'tvTitleMyInfo'", TextView.class);
        target.tvTitleMyFault = Utils.findRequiredViewAsType(source, R.id.tv_title_my_fault, "field 'tvTitleMyFault'", TextView.class);
        target.tvTitleDriverName = Utils.findRequiredViewAsType(source, R.id.tv_title_driver_name, "field 'tvTitleDriverName'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvTitlePhone = Utils.findRequiredViewAsType(source, R.id.tv_title_driver_phone, "field 'tvTitlePhone'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTitleCarRegis = Utils.findRequiredViewAsType(source, R.id.tv_title_driver_car_regis, "field 'tvTitleCarRegis'", TextView.class);
        target.tvCarRegis = Utils.findRequiredViewAsType(source, R.id.tv_car_regis, "field 'tvCarRegis'", TextView.class);
        target.tvTitleCarRegisProvince = Utils.findRequiredViewAsType(source, R.id.tv_title_driver_car_regis_province, "field 'tvTitleCarRegisProvince'", TextView.class);
        target.tvCarRegisProvince = Utils.findRequiredViewAsType(source, R.id.tv_car_regis_province, "field 'tvCarRegisProvince'", TextView.class);
        target.tvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'tvInsuranceCompany'", TextView.class);
        target.tvTitlePolicyNo = Utils.findRequiredViewAsType(source, R.id.tv_title_policy_no, "field 'tvTitlePolicyNo'", TextView.class);
        target.tvPolicyNo = Utils.findRequiredViewAsType(source, R.id.tv_policy_no, "field 'tvPolicyNo'", TextView.class);
        target.tvTitlePolicyOwn = Utils.findRequiredViewAsType(source, R.id.tv_title_policy_own, "field 'tvTitlePolicyOwn'", TextView.class);
        target.tvPolicyOwn = Utils.findRequiredViewAsType(source, R.id.tv_policy_own, "field 'tvPolicyOwn'", TextView.class);
        target.ivInsureCompany = Utils.findRequiredViewAsType(source, R.id.iv_insure, "field 'ivInsureCompany'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        K4KInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleMyInfo = null;
        target.tvTitleMyFault = null;
        target.tvTitleDriverName = null;
        target.tvDriverName = null;
        target.tvTitlePhone = null;
        target.tvPhone = null;
        target.tvTitleCarRegis = null;
        target.tvCarRegis = null;
        target.tvTitleCarRegisProvince = null;
        target.tvCarRegisProvince = null;
        target.tvInsuranceCompany = null;
        target.tvTitlePolicyNo = null;
        target.tvPolicyNo = null;
        target.tvTitlePolicyOwn = null;
        target.tvPolicyOwn = null;
        target.ivInsureCompany = null;
    }
}
