/*
 * Summary card for one party's driver, car and policy. The constructor binds through
 * BaseView(context, view), takes the claim wording from the given context and fills only the six
 * title labels. The value views, the two section headers, the insurer name and the insurer image
 * stay public and unset, for the owning screen to write after construction.
 */
package com.galmeza.knockv2.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class K4KInfoView extends BaseView {
    @BindView(R.id.tv_title_my_info)
    public TextView tvTitleMyInfo;
    @BindView(R.id.tv_title_my_fault)
    public TextView tvTitleMyFault;

    @BindView(R.id.tv_title_driver_name)
    public TextView tvTitleDriverName;
    @BindView(R.id.tv_driver_name)
    public TextView tvDriverName;

    @BindView(R.id.tv_title_driver_phone)
    public TextView tvTitlePhone;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_title_driver_car_regis)
    public TextView tvTitleCarRegis;
    @BindView(R.id.tv_car_regis)
    public TextView tvCarRegis;

    @BindView(R.id.tv_title_driver_car_regis_province)
    public TextView tvTitleCarRegisProvince;
    @BindView(R.id.tv_car_regis_province)
    public TextView tvCarRegisProvince;

    @BindView(R.id.tv_insurance_company)
    public TextView tvInsuranceCompany;

    @BindView(R.id.tv_title_policy_no)
    public TextView tvTitlePolicyNo;

    @BindView(R.id.tv_policy_no)
    public TextView tvPolicyNo;

    @BindView(R.id.tv_title_policy_own)
    public TextView tvTitlePolicyOwn;

    @BindView(R.id.tv_policy_own)
    public TextView tvPolicyOwn;

    @BindView(R.id.iv_insure)
    public ImageView ivInsureCompany;

    /**
     * Assigned in the constructor body rather than as an initializer, because it is built from the
     * context argument.
     */
    public GraphWordClaim wordClaim;

    public K4KInfoView(Context context, View view) {
        super(context, view);
        wordClaim = Wording.getInstance(context).getWordClaim();

        // Each title here pairs with a value view, such as driver name with tvDriverName and phone
        // with tvPhone. Only the titles are written.
        tvTitleDriverName.setText(wordClaim.getLbSummaryDriverName());
        tvTitlePhone.setText(wordClaim.getLbSummaryDriverMobileNumber());

        tvTitleCarRegis.setText(wordClaim.getLbSummaryCarRegis());
        tvTitleCarRegisProvince.setText(wordClaim.getLbSummaryCarProvince());

        tvTitlePolicyNo.setText(wordClaim.getLbSummaryPolicyNumber());
        tvTitlePolicyOwn.setText(wordClaim.getLbSummaryPolicyOwnerName());
    }

}
