/*
 * Holds the views of an accident slip, with matching sections for the user's side and the third
 * party, plus the date, time, notice number, QR code, signature and footer. The constructor binds
 * every annotated field from the activity's layout, then copies the fixed labels from the claim
 * wording into the title views. Value views such as names, telephone numbers, plates and images
 * are left for callers to fill, using the public fields and the willContactFormat string.
 */
package com.galmeza.knockv2.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;

public class K4KEslipView extends BaseView {

    /**
     * Kept public so callers can read further labels from the same wording after construction.
     */
    public GraphWordClaim wordClaim;
    /**
     * Built in the constructor as the contact label plus " %s", a String.format pattern with one
     * slot. With a label of "Call", formatting it with "1234" gives "Call 1234". It stays empty
     * until the constructor runs.
     */
    public String willContactFormat = "";

    /**
     * Only tvTitleHeaderEslip and tvNoTask get text in the constructor; linearNoticeNo is left to
     * callers.
     */
    @BindView(R.id.tv_title_header_eslip)
    public TextView tvTitleHeaderEslip;
    @BindView(R.id.tv_knock_eslip_no_task)
    public TextView tvNoTask;
    @BindView(R.id.linear_noticeNo)
    public LinearLayout linearNoticeNo;
    @BindView(R.id.tv_title_car_insurance)
    public TextView tvTitleCarInsurance;
    @BindView(R.id.tv_case_party_fault)
    public TextView tvCasePartyFault;

    /**
     * Only tvTitleNameDriver gets text here; the driver, telephone, insurer, policy and plate
     * views take case data from callers.
     */
    @BindView(R.id.tv_title_name_driver)
    public TextView tvTitleNameDriver;
    @BindView(R.id.tv_knock_eslip_name_drive)
    public TextView tvNameDrive;
    @BindView(R.id.tv_knock_eslip_tel)
    public TextView tvTel;
    @BindView(R.id.iv_knock_eslip_insurance)
    public ImageView ivInsurance;
    @BindView(R.id.tv_knock_eslip_insurance)
    public TextView tvInsurance;
    @BindView(R.id.tv_knock_eslip_policy_no)
    public TextView tvPolicyNo;
    @BindView(R.id.tv_license_plate)
    public TextView tvLicensePlate;
    @BindView(R.id.tv_license_province)
    public TextView tvLicenseProvince;

    @BindView(R.id.tv_title_owner_policy)
    public TextView tvTitleOwnerPolicy;
    @BindView(R.id.tv_knock_eslip_owner_policy_name)
    public TextView tvOwnerPolicyName;
    @BindView(R.id.tv_knock_eslip_owner_policy_tel)
    public TextView tvOwnerPolicyTel;

    // third party
    @BindView(R.id.tv_title_car_insurance_third_party)
    public TextView tvTitleCarInsuranceThirdParty;
    @BindView(R.id.tv_case_party_fault_third_party)
    public TextView tvCasePartyFaultThirdParty;

    /**
     * The driver and owner titles of this section reuse the same wording labels as the user's
     * section, while its heading uses the parties label instead of the insurer label.
     */
    @BindView(R.id.tv_title_name_drive_third_party)
    public TextView tvTitleNameDriveThirdParty;
    @BindView(R.id.tv_knock_eslip_name_drive_third_party)
    public TextView tvNameDriveThirdParty;
    @BindView(R.id.tv_knock_eslip_tel_third_party)
    public TextView tvTelThirdParty;
    @BindView(R.id.iv_knock_eslip_insurance_third_party)
    public ImageView ivInsuranceThirdParty;
    @BindView(R.id.tv_knock_eslip_insurance_third_party)
    public TextView tvInsuranceThirdParty;
    @BindView(R.id.tv_knock_eslip_policy_no_third_party)
    public TextView tvPolicyNoThirdParty;
    @BindView(R.id.tv_license_plate_third_party)
    public TextView tvLicensePlateThirdParty;
    @BindView(R.id.tv_license_province_third_party)
    public TextView tvLicenseProvinceThirdParty;

    @BindView(R.id.tv_title_owner_policy_third_party)
    public TextView tvTitleOwnerPolicyThirdParty;
    @BindView(R.id.tv_knock_eslip_owner_policy_name_third_party)
    public TextView tvOwnerPolicyNameThirdParty;
    @BindView(R.id.tv_knock_eslip_owner_policy_tel_third_party)
    public TextView tvOwnerPolicyTelThirdParty;

    /**
     * Date and time titles come from the accident wording; tvDayLost and tvTimeLost are left for
     * callers.
     */
    @BindView(R.id.tv_title_day_lost)
    public TextView tvTitleDayLost;
    @BindView(R.id.tv_eslip_k4k_day_lost)
    public TextView tvDayLost;

    @BindView(R.id.tv_title_time_lost)
    public TextView tvTitleTimeLost;
    @BindView(R.id.tv_eslip_k4k_time_lost)
    public TextView tvTimeLost;

    @BindView(R.id.tv_title_reference_number)
    public TextView tvTitleReferenceNumber;
    @BindView(R.id.iv_qrcode_eslip)
    public ImageView ivQrcode;
    @BindView(R.id.tv_eslip_k4k_notice_no)
    public TextView tvNoticeNo;
    @BindView(R.id.iv_signature)
    public ImageView ivSignature;
    @BindView(R.id.layout_root_knock)
    public RelativeLayout layoutRootKnock;
    // title
    @BindView(R.id.tv_title_footer_eslip)
    public TextView tvTitleFooter;
    @BindView(R.id.tv_title_contact)
    public TextView tvTitleContact;
    @BindView(R.id.tv_title_owner_signature)
    public TextView tvTitleOwnerSignature;


    public K4KEslipView(Activity activity) {
        // Binding must come first: every setText below dereferences a field that is null until
        // super has bound it from the activity.
        super(activity);
        wordClaim = Wording.getInstance(activity).getWordClaim();
        tvTitleHeaderEslip.setText(wordClaim.getLbSlip());
        tvTitleCarInsurance.setText(wordClaim.getLbSummaryCarInsurer());
        tvTitleNameDriver.setText(wordClaim.getLbSummaryDriverName());
        tvTitleOwnerPolicy.setText(wordClaim.getLbSummaryPolicyOwnerName());
        tvTitleCarInsuranceThirdParty.setText(wordClaim.getLbSummaryCarParties());
        tvTitleNameDriveThirdParty.setText(wordClaim.getLbSummaryDriverName());
        tvTitleOwnerPolicyThirdParty.setText(wordClaim.getLbSummaryPolicyOwnerName());
        tvTitleDayLost.setText(wordClaim.getLbAccidentDate());
        tvTitleTimeLost.setText(wordClaim.getLbAccidentTime());
        tvTitleReferenceNumber.setText(wordClaim.getLbNoticeNumber());
        tvNoTask.setText(wordClaim.getLbTask());
        tvTitleFooter.setText(wordClaim.getLbPleaseKeepSlip());
        // The contact title shows the bare label, while the format keeps it with a trailing slot
        // for a value.
        willContactFormat = wordClaim.getLbOtherInformationTel() + " %s";
        tvTitleContact.setText(wordClaim.getLbOtherInformationTel());
        tvTitleOwnerSignature.setText(wordClaim.getLbSignatureOwner());
    }
}
