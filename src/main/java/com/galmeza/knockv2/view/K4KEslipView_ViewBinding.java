/*
 * Assigns every annotated view field of K4KEslipView by id from a source view, and sets them all
 * back to null in unbind. ButterKnife.bind, called from BaseView's Activity constructor, reaches
 * this class through the two-argument constructor with the activity's decor view. All fields are
 * therefore set before K4KEslipView's constructor body writes its labels. Every lookup is
 * required, so a layout without one of these ids, or with a view of another type, stops the
 * binding with an error that quotes the field description.
 */
package com.galmeza.knockv2.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmeza.knockv2.R;

public class K4KEslipView_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; it is null once unbind has run.
     */
    private K4KEslipView target;

    @UiThread
    public K4KEslipView_ViewBinding(K4KEslipView target) {
        // Takes the lookups from the target's own window decor view rather than from a view passed
        // in.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public K4KEslipView_ViewBinding(K4KEslipView target, View source) {
        // Stored first so unbind can later find the object whose fields it clears.
        this.target = target;

        // The lookups are independent of one another, so their order does not matter. The id and
        // type for each must match both the layout and the @BindView annotation on the target.
        target.tvTitleHeaderEslip = Utils.findRequiredViewAsType(source, R.id.tv_title_header_eslip, "field 'tvTitleHeaderEslip'", TextView.class);
        target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_no_task, "field 'tvNoTask'", TextView.class);
        // linearNoticeNo is typed as LinearLayout, so a different container type at this id fails
        // the lookup.
        target.linearNoticeNo = Utils.findRequiredViewAsType(source, R.id.linear_noticeNo, "field 'linearNoticeNo'", LinearLayout.class);
        // Views of the user's side: the insurer heading, fault, driver, telephone, insurer logo
        // and name, policy number, plate, province and policy owner.
        target.tvTitleCarInsurance = Utils.findRequiredViewAsType(source, R.id.tv_title_car_insurance, "field 'tvTitleCarInsurance'", TextView.class);
        target.tvCasePartyFault = Utils.findRequiredViewAsType(source, R.id.tv_case_party_fault, "field 'tvCasePartyFault'", TextView.class);
        target.tvTitleNameDriver = Utils.findRequiredViewAsType(source, R.id.tv_title_name_driver, "field 'tvTitleNameDriver'", TextView.class);
        target.tvNameDrive = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_name_drive, "field 'tvNameDrive'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_tel, "field 'tvTel'", TextView.class);
        target.ivInsurance = Utils.findRequiredViewAsType(source, R.id.iv_knock_eslip_insurance, "field 'ivInsurance'", ImageView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_insurance, "field 'tvInsurance'", TextView.class);
        target.tvPolicyNo = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_policy_no, "field 'tvPolicyNo'", TextView.class);
        target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
        target.tvLicenseProvince = Utils.findRequiredViewAsType(source, R.id.tv_license_province, "field 'tvLicenseProvince'", TextView.class);
        target.tvTitleOwnerPolicy = Utils.findRequiredViewAsType(source, R.id.tv_title_owner_policy, "field 'tvTitleOwnerPolicy'", TextView.class);
        target.tvOwnerPolicyName = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_owner_policy_name, "field 'tvOwnerPolicyName'", TextView.class);
        target.tvOwnerPolicyTel = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_owner_policy_tel, "field 'tvOwnerPolicyTel'", TextView.class);
        // The third-party block mirrors the user's side one for one, with each id carrying a
        // third_party ending.
        target.tvTitleCarInsuranceThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_title_car_insurance_third_party, "field 'tvTitleCarInsuranceThirdParty'", TextView.class);
        target.tvCasePartyFaultThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_case_party_fault_third_party, "field 'tvCasePartyFaultThirdParty'", TextView.class);
        target.tvTitleNameDriveThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_title_name_drive_third_party, "field 'tvTitleNameDriveThirdParty'", TextView.class);
        target.tvNameDriveThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_name_drive_third_party, "field 'tvNameDriveThirdParty'", TextView.class);
        target.tvTelThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_tel_third_party, "field 'tvTelThirdParty'", TextView.class);
        target.ivInsuranceThirdParty = Utils.findRequiredViewAsType(source, R.id.iv_knock_eslip_insurance_third_party, "field 'ivInsuranceThirdParty'", ImageView.class);
        target.tvInsuranceThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_insurance_third_party, "field 'tvInsuranceThirdParty'", TextView.class);
        target.tvPolicyNoThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_policy_no_third_party, "field 'tvPolicyNoThirdParty'", TextView.class);
        target.tvLicensePlateThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_third_party, "field 'tvLicensePlateThirdParty'", TextView.class);
        target.tvLicenseProvinceThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_license_province_third_party, "field 'tvLicenseProvinceThirdParty'", TextView.class);
        target.tvTitleOwnerPolicyThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_title_owner_policy_third_party, "field 'tvTitleOwnerPolicyThirdParty'", TextView.class);
        target.tvOwnerPolicyNameThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_owner_policy_name_third_party, "field 'tvOwnerPolicyNameThirdParty'", TextView.class);
        target.tvOwnerPolicyTelThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_knock_eslip_owner_policy_tel_third_party, "field 'tvOwnerPolicyTelThirdParty'", TextView.class);
        // Accident date and time, each as a title view and a value view.
        target.tvTitleDayLost = Utils.findRequiredViewAsType(source, R.id.tv_title_day_lost, "field 'tvTitleDayLost'", TextView.class);
        target.tvDayLost = Utils.findRequiredViewAsType(source, R.id.tv_eslip_k4k_day_lost, "field 'tvDayLost'", TextView.class);
        target.tvTitleTimeLost = Utils.findRequiredViewAsType(source, R.id.tv_title_time_lost, "field 'tvTitleTimeLost'", TextView.class);
        target.tvTimeLost = Utils.findRequiredViewAsType(source, R.id.tv_eslip_k4k_time_lost, "field 'tvTimeLost'", TextView.class);
        // Notice section: title, QR image, notice number and signature image.
        target.tvTitleReferenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_reference_number, "field 'tvTitleReferenceNumber'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_eslip, "field 'ivQrcode'", ImageView.class);
        target.tvNoticeNo = Utils.findRequiredViewAsType(source, R.id.tv_eslip_k4k_notice_no, "field 'tvNoticeNo'", TextView.class);
        target.ivSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'ivSignature'", ImageView.class);
        // The root is typed as RelativeLayout; the lookup fails if the view at this id is another
        // container.
        target.layoutRootKnock = Utils.findRequiredViewAsType(source, R.id.layout_root_knock, "field 'layoutRootKnock'", RelativeLayout.class);

        // Footer, contact and signature titles, each given its text by the K4KEslipView
        // constructor.
        target.tvTitleFooter = Utils.findRequiredViewAsType(source, R.id.tv_title_footer_eslip, "field 'tvTitleFooter'", TextView.class);
        target.tvTitleContact = Utils.findRequiredViewAsType(source, R.id.tv_title_contact, "field 'tvTitleContact'", TextView.class);
        target.tvTitleOwnerSignature = Utils.findRequiredViewAsType(source, R.id.tv_title_owner_signature, "field 'tvTitleOwnerSignature'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        K4KEslipView target = this.target;
        // A second call finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the target no longer holds its
        // views and code reading them afterwards gets null. A field added to the constructor needs
        // a matching line here.
        target.tvTitleHeaderEslip = null;
        target.tvNoTask = null;
        target.linearNoticeNo = null;
        target.tvTitleCarInsurance = null;
        target.tvCasePartyFault = null;
        target.tvTitleNameDriver = null;
        target.tvNameDrive = null;
        target.tvTel = null;
        target.ivInsurance = null;
        target.tvInsurance = null;
        target.tvPolicyNo = null;
        target.tvLicensePlate = null;
        target.tvLicenseProvince = null;
        target.tvTitleOwnerPolicy = null;
        target.tvOwnerPolicyName = null;
        target.tvOwnerPolicyTel = null;
        target.tvTitleCarInsuranceThirdParty = null;
        target.tvCasePartyFaultThirdParty = null;
        target.tvTitleNameDriveThirdParty = null;
        target.tvNameDriveThirdParty = null;
        target.tvTelThirdParty = null;
        target.ivInsuranceThirdParty = null;
        target.tvInsuranceThirdParty = null;
        target.tvPolicyNoThirdParty = null;
        target.tvLicensePlateThirdParty = null;
        target.tvLicenseProvinceThirdParty = null;
        target.tvTitleOwnerPolicyThirdParty = null;
        target.tvOwnerPolicyNameThirdParty = null;
        target.tvOwnerPolicyTelThirdParty = null;
        target.tvTitleDayLost = null;
        target.tvDayLost = null;
        target.tvTitleTimeLost = null;
        target.tvTimeLost = null;
        target.tvTitleReferenceNumber = null;
        target.ivQrcode = null;
        target.tvNoticeNo = null;
        target.ivSignature = null;
        target.layoutRootKnock = null;

        target.tvTitleFooter = null;
        target.tvTitleContact = null;
        target.tvTitleOwnerSignature = null;
    }
}
