/*
 * Holds a fixed set of display strings that Gson fills from one JSON object, with each String
 * field bound to the key named in its @SerializedName annotation. Gson builds the instance through
 * the implicit no-argument constructor and writes the fields directly by reflection. Callers then
 * read the texts through the getters, and the setters serve code that changes an instance
 * afterwards. Every key is optional, so any field a payload leaves out stays null and its getter
 * returns null. The class holds no state beyond these strings and applies no checks to them.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * Fields appear in several blocks, some declared below the methods that use them. Java resolves
 * fields across the whole class body, and Gson collects every non-static, non-transient declared
 * field wherever it sits. Moving a field therefore changes neither compilation nor which JSON key
 * fills it.
 */
public class GraphWordClaim {

    @SerializedName("btn_accept")
    private String btnAccept;
    @SerializedName("btn_choose")
    private String btnChoose;
    @SerializedName("btn_find_again")
    private String btnFindAgain;
    @SerializedName("btn_find_parties")
    private String btnFindParties;
    @SerializedName("btn_not_accept")
    private String btnNotAccept;
    @SerializedName("btn_save_signature")
    private String btnSaveSignature;
    /**
     * Gson's built-in String handling also accepts JSON numbers and booleans and stores their
     * text, so a value of 12 arrives as "12" and true arrives as "true". A JSON object or array
     * under one of these keys cannot be read as a string. It makes the whole parse fail with an
     * exception, rather than leaving only this field null.
     */
    @SerializedName("lb_accident_date")
    private String lbAccidentDate;
    @SerializedName("lb_accident_time")
    private String lbAccidentTime;
    @SerializedName("lb_driver_mobile_number")
    private String lbDriverMobileNumber;
    @SerializedName("lb_find_parties_or")
    private String lbFindPartiesOr;
    @SerializedName("lb_find_parties_shack")
    private String lbFindPartiesShack;
    @SerializedName("lb_find_parties_shack_desc")
    private String lbFindPartiesShackDesc;
    @SerializedName("lb_lastname")
    private String lbLastname;
    @SerializedName("lb_message_back_to_renew")
    private String lbMessageBackToRenew;
    @SerializedName("lb_message_cancel_by_parties")
    private String lbMessageCancelByParties;
    @SerializedName("lb_message_confirm_renew")
    private String lbMessageConfirmRenew;
    @SerializedName("lb_message_not_accept_data")
    private String lbMessageNotAcceptData;
    @SerializedName("lb_message_waiting")
    private String lbMessageWaiting;
    @SerializedName("lb_message_waiting_parties")
    private String lbMessageWaitingParties;
    /**
     * If the same key occurs twice in one JSON object, Gson writes the field once for each
     * occurrence, so the later value is the one kept.
     */
    @SerializedName("lb_name")
    private String lbName;
    @SerializedName("lb_notice_number")
    private String lbNoticeNumber;
    @SerializedName("lb_please_keep_slip")
    private String lbPleaseKeepSlip;
    @SerializedName("lb_signature")
    private String lbSignature;
    @SerializedName("lb_signature_owner")
    private String lbSignatureOwner;
    @SerializedName("lb_slip")
    private String lbSlip;
    @SerializedName("lb_summary_car_insurer")
    private String lbSummaryCarInsurer;
    @SerializedName("lb_summary_car_parties")
    private String lbSummaryCarParties;
    @SerializedName("lb_summary_car_province")
    private String lbSummaryCarProvince;
    @SerializedName("lb_summary_car_regis")
    private String lbSummaryCarRegis;
    @SerializedName("lb_summary_driver_mobile_number")
    private String lbSummaryDriverMobileNumber;
    @SerializedName("lb_summary_driver_name")
    private String lbSummaryDriverName;
    @SerializedName("lb_summary_policy_number")
    private String lbSummaryPolicyNumber;
    @SerializedName("lb_summary_policy_owner_mobile_number")
    private String lbSummaryPolicyOwnerMobileNumber;
    @SerializedName("lb_summary_policy_owner_name")
    private String lbSummaryPolicyOwnerName;
    @SerializedName("lb_task")
    private String lbTask;
    @SerializedName("menu_call_insurer")
    private String menuCallInsurer;
    /**
     * Here the key, the field and the accessors share the same spelling. The annotation value has
     * to stay exactly as the incoming JSON writes it, even if the Java names are changed, or this
     * text will always read as null.
     */
    @SerializedName("menu_call_insurrer_desc")
    private String menuCallInsurrerDesc;
    @SerializedName("menu_have_no_parties")
    private String menuHaveNoParties;
    @SerializedName("menu_have_no_parties_desc")
    private String menuHaveNoPartiesDesc;
    @SerializedName("menu_k4k")
    private String menuK4k;
    @SerializedName("menu_k4k_desc")
    private String menuK4kDesc;
    @SerializedName("ph_driver_mobile_number")
    private String phDriverMobileNumber;
    @SerializedName("ph_lastname")
    private String phLastname;
    @SerializedName("ph_name")
    private String phName;
    @SerializedName("title_car_driver")
    private String titleCarDriver;
    @SerializedName("title_choose_parties")
    private String titleChooseParties;
    @SerializedName("title_choose_party_at_fault")
    private String titleChoosePartyAtFault;
    @SerializedName("title_find_parties")
    private String titleFindParties;
    @SerializedName("title_have_parties")
    private String titleHaveParties;
    @SerializedName("title_signature")
    private String titleSignature;
    @SerializedName("title_slip")
    private String titleSlip;
    @SerializedName("title_summary")
    private String titleSummary;
    @SerializedName("title_take_photo")
    private String titleTakePhoto;
    /**
     * Keys in the incoming JSON that match no annotation here are skipped without error, so a
     * payload can carry more texts than this class reads. Adding one takes a new annotated String
     * field plus whatever accessors callers need, and nothing else in the class has to change.
     */
    @SerializedName("lb_cannot_conclude_agreement")
    private String lbCannotConcludeAgreement;
    @SerializedName("lb_choose_conclude_agreement_again")
    private String lbChooseConcludeAgreementAgain;
    @SerializedName("lb_message_cannot_send_data")
    private String lbMessageCannotSendData;
    @SerializedName("lb_message_cannot_send_data_desc")
    private String lbMessageCannotSendDataDesc;
    @SerializedName("lb_message_confirm_parties")
    private String lbMessageConfirmParties;
    @SerializedName("lb_message_request_cancel_by_parties")
    private String lbMessageRequestCancelByParties;
    @SerializedName("lb_message_request_cancel_by_parties_desc")
    private String lbMessageRequestCancelByPartiesDesc;
    /**
     * Every annotation value in the class must be unique. If two fields declared the same
     * serialized name, Gson would reject the class with an IllegalArgumentException while building
     * its adapter, before any JSON is read.
     */
    @SerializedName("lb_validate_party_at_fault")
    private String lbValidatePartyAtFault;

    /**
     * These accessors come ahead of the two fields they use, which are declared just below. They
     * behave like every other getter and setter pair and return null until Gson or the setter
     * stores a value.
     */
    public String getLbMessageDonotNotAccept() {
        return lbMessageDonotNotAccept;
    }

    public void setLbMessageDonotNotAccept(String lbMessageDonotNotAccept) {
        this.lbMessageDonotNotAccept = lbMessageDonotNotAccept;
    }

    public String getLbMessageDonotNotAcceptContinue() {
        return lbMessageDonotNotAcceptContinue;
    }

    public void setLbMessageDonotNotAcceptContinue(String lbMessageDonotNotAcceptContinue) {
        this.lbMessageDonotNotAcceptContinue = lbMessageDonotNotAcceptContinue;
    }

    @SerializedName("lb_message_donot_not_accept")
    private String lbMessageDonotNotAccept;
    @SerializedName("lb_message_donot_not_accept_continue")
    private String lbMessageDonotNotAcceptContinue;



    /**
     * Getters return the stored reference unchanged, with no default, trimming or formatting. A
     * null result means the key was missing, was JSON null, or was cleared through a setter, and
     * callers that show the text must handle that case themselves.
     */
    public String getBtnAccept() {
        return btnAccept;
    }

    /**
     * Setters store the argument without checks, null included. Gson does not call them while
     * parsing, since it writes fields directly, so any logic added to a setter would not run for
     * values that come from JSON. The fields are plain rather than volatile and no method
     * synchronizes, so this class gives no ordering guarantee when one thread calls a setter and
     * another reads the value.
     */
    public void setBtnAccept(String btnAccept) {
        this.btnAccept = btnAccept;
    }

    public String getBtnChoose() {
        return btnChoose;
    }

    public void setBtnChoose(String btnChoose) {
        this.btnChoose = btnChoose;
    }

    public String getBtnFindAgain() {
        return btnFindAgain;
    }

    public void setBtnFindAgain(String btnFindAgain) {
        this.btnFindAgain = btnFindAgain;
    }

    public String getBtnFindParties() {
        return btnFindParties;
    }

    public void setBtnFindParties(String btnFindParties) {
        this.btnFindParties = btnFindParties;
    }

    public String getBtnNotAccept() {
        return btnNotAccept;
    }

    public void setBtnNotAccept(String btnNotAccept) {
        this.btnNotAccept = btnNotAccept;
    }

    public String getBtnSaveSignature() {
        return btnSaveSignature;
    }

    public void setBtnSaveSignature(String btnSaveSignature) {
        this.btnSaveSignature = btnSaveSignature;
    }

    public String getLbAccidentDate() {
        return lbAccidentDate;
    }

    public void setLbAccidentDate(String lbAccidentDate) {
        this.lbAccidentDate = lbAccidentDate;
    }

    public String getLbAccidentTime() {
        return lbAccidentTime;
    }

    public void setLbAccidentTime(String lbAccidentTime) {
        this.lbAccidentTime = lbAccidentTime;
    }

    public String getLbDriverMobileNumber() {
        return lbDriverMobileNumber;
    }

    public void setLbDriverMobileNumber(String lbDriverMobileNumber) {
        this.lbDriverMobileNumber = lbDriverMobileNumber;
    }

    public String getLbFindPartiesOr() {
        return lbFindPartiesOr;
    }

    public void setLbFindPartiesOr(String lbFindPartiesOr) {
        this.lbFindPartiesOr = lbFindPartiesOr;
    }

    public String getLbFindPartiesShack() {
        return lbFindPartiesShack;
    }

    public void setLbFindPartiesShack(String lbFindPartiesShack) {
        this.lbFindPartiesShack = lbFindPartiesShack;
    }

    public String getLbFindPartiesShackDesc() {
        return lbFindPartiesShackDesc;
    }

    public void setLbFindPartiesShackDesc(String lbFindPartiesShackDesc) {
        this.lbFindPartiesShackDesc = lbFindPartiesShackDesc;
    }

    public String getLbLastname() {
        return lbLastname;
    }

    public void setLbLastname(String lbLastname) {
        this.lbLastname = lbLastname;
    }

    public String getLbMessageBackToRenew() {
        return lbMessageBackToRenew;
    }

    public void setLbMessageBackToRenew(String lbMessageBackToRenew) {
        this.lbMessageBackToRenew = lbMessageBackToRenew;
    }

    public String getLbMessageCancelByParties() {
        return lbMessageCancelByParties;
    }

    public void setLbMessageCancelByParties(String lbMessageCancelByParties) {
        this.lbMessageCancelByParties = lbMessageCancelByParties;
    }

    public String getLbMessageConfirmRenew() {
        return lbMessageConfirmRenew;
    }

    public void setLbMessageConfirmRenew(String lbMessageConfirmRenew) {
        this.lbMessageConfirmRenew = lbMessageConfirmRenew;
    }

    public String getLbMessageNotAcceptData() {
        return lbMessageNotAcceptData;
    }

    public void setLbMessageNotAcceptData(String lbMessageNotAcceptData) {
        this.lbMessageNotAcceptData = lbMessageNotAcceptData;
    }

    public String getLbMessageWaiting() {
        return lbMessageWaiting;
    }

    public void setLbMessageWaiting(String lbMessageWaiting) {
        this.lbMessageWaiting = lbMessageWaiting;
    }

    public String getLbMessageWaitingParties() {
        return lbMessageWaitingParties;
    }

    public void setLbMessageWaitingParties(String lbMessageWaitingParties) {
        this.lbMessageWaitingParties = lbMessageWaitingParties;
    }

    public String getLbName() {
        return lbName;
    }

    public void setLbName(String lbName) {
        this.lbName = lbName;
    }

    public String getLbNoticeNumber() {
        return lbNoticeNumber;
    }

    public void setLbNoticeNumber(String lbNoticeNumber) {
        this.lbNoticeNumber = lbNoticeNumber;
    }

    public String getLbPleaseKeepSlip() {
        return lbPleaseKeepSlip;
    }

    public void setLbPleaseKeepSlip(String lbPleaseKeepSlip) {
        this.lbPleaseKeepSlip = lbPleaseKeepSlip;
    }

    public String getLbSignature() {
        return lbSignature;
    }

    public void setLbSignature(String lbSignature) {
        this.lbSignature = lbSignature;
    }

    public String getLbSignatureOwner() {
        return lbSignatureOwner;
    }

    public void setLbSignatureOwner(String lbSignatureOwner) {
        this.lbSignatureOwner = lbSignatureOwner;
    }

    public String getLbSlip() {
        return lbSlip;
    }

    public void setLbSlip(String lbSlip) {
        this.lbSlip = lbSlip;
    }

    public String getLbSummaryCarInsurer() {
        return lbSummaryCarInsurer;
    }

    public void setLbSummaryCarInsurer(String lbSummaryCarInsurer) {
        this.lbSummaryCarInsurer = lbSummaryCarInsurer;
    }

    public String getLbSummaryCarParties() {
        return lbSummaryCarParties;
    }

    public void setLbSummaryCarParties(String lbSummaryCarParties) {
        this.lbSummaryCarParties = lbSummaryCarParties;
    }

    public String getLbSummaryCarProvince() {
        return lbSummaryCarProvince;
    }

    public void setLbSummaryCarProvince(String lbSummaryCarProvince) {
        this.lbSummaryCarProvince = lbSummaryCarProvince;
    }

    public String getLbSummaryCarRegis() {
        return lbSummaryCarRegis;
    }

    public void setLbSummaryCarRegis(String lbSummaryCarRegis) {
        this.lbSummaryCarRegis = lbSummaryCarRegis;
    }

    public String getLbSummaryDriverMobileNumber() {
        return lbSummaryDriverMobileNumber;
    }

    public void setLbSummaryDriverMobileNumber(String lbSummaryDriverMobileNumber) {
        this.lbSummaryDriverMobileNumber = lbSummaryDriverMobileNumber;
    }

    public String getLbSummaryDriverName() {
        return lbSummaryDriverName;
    }

    public void setLbSummaryDriverName(String lbSummaryDriverName) {
        this.lbSummaryDriverName = lbSummaryDriverName;
    }

    public String getLbSummaryPolicyNumber() {
        return lbSummaryPolicyNumber;
    }

    public void setLbSummaryPolicyNumber(String lbSummaryPolicyNumber) {
        this.lbSummaryPolicyNumber = lbSummaryPolicyNumber;
    }

    public String getLbSummaryPolicyOwnerMobileNumber() {
        return lbSummaryPolicyOwnerMobileNumber;
    }

    public void setLbSummaryPolicyOwnerMobileNumber(String lbSummaryPolicyOwnerMobileNumber) {
        this.lbSummaryPolicyOwnerMobileNumber = lbSummaryPolicyOwnerMobileNumber;
    }

    public String getLbSummaryPolicyOwnerName() {
        return lbSummaryPolicyOwnerName;
    }

    public void setLbSummaryPolicyOwnerName(String lbSummaryPolicyOwnerName) {
        this.lbSummaryPolicyOwnerName = lbSummaryPolicyOwnerName;
    }

    public String getLbTask() {
        return lbTask;
    }

    public void setLbTask(String lbTask) {
        this.lbTask = lbTask;
    }

    public String getMenuCallInsurer() {
        return menuCallInsurer;
    }

    public void setMenuCallInsurer(String menuCallInsurer) {
        this.menuCallInsurer = menuCallInsurer;
    }

    /**
     * The accessor names follow the field name letter for letter, so they stay in step with the
     * key spelling used at the field's annotation.
     */
    public String getMenuCallInsurrerDesc() {
        return menuCallInsurrerDesc;
    }

    public void setMenuCallInsurrerDesc(String menuCallInsurrerDesc) {
        this.menuCallInsurrerDesc = menuCallInsurrerDesc;
    }

    public String getMenuHaveNoParties() {
        return menuHaveNoParties;
    }

    public void setMenuHaveNoParties(String menuHaveNoParties) {
        this.menuHaveNoParties = menuHaveNoParties;
    }

    public String getMenuHaveNoPartiesDesc() {
        return menuHaveNoPartiesDesc;
    }

    public void setMenuHaveNoPartiesDesc(String menuHaveNoPartiesDesc) {
        this.menuHaveNoPartiesDesc = menuHaveNoPartiesDesc;
    }

    public String getMenuK4k() {
        return menuK4k;
    }

    public void setMenuK4k(String menuK4k) {
        this.menuK4k = menuK4k;
    }

    public String getMenuK4kDesc() {
        return menuK4kDesc;
    }

    public void setMenuK4kDesc(String menuK4kDesc) {
        this.menuK4kDesc = menuK4kDesc;
    }

    public String getPhDriverMobileNumber() {
        return phDriverMobileNumber;
    }

    public void setPhDriverMobileNumber(String phDriverMobileNumber) {
        this.phDriverMobileNumber = phDriverMobileNumber;
    }

    public String getPhLastname() {
        return phLastname;
    }

    public void setPhLastname(String phLastname) {
        this.phLastname = phLastname;
    }

    public String getPhName() {
        return phName;
    }

    public void setPhName(String phName) {
        this.phName = phName;
    }

    public String getTitleCarDriver() {
        return titleCarDriver;
    }

    public void setTitleCarDriver(String titleCarDriver) {
        this.titleCarDriver = titleCarDriver;
    }

    public String getTitleChooseParties() {
        return titleChooseParties;
    }

    public void setTitleChooseParties(String titleChooseParties) {
        this.titleChooseParties = titleChooseParties;
    }

    public String getTitleChoosePartyAtFault() {
        return titleChoosePartyAtFault;
    }

    public void setTitleChoosePartyAtFault(String titleChoosePartyAtFault) {
        this.titleChoosePartyAtFault = titleChoosePartyAtFault;
    }

    public String getTitleFindParties() {
        return titleFindParties;
    }

    public void setTitleFindParties(String titleFindParties) {
        this.titleFindParties = titleFindParties;
    }

    public String getTitleHaveParties() {
        return titleHaveParties;
    }

    public void setTitleHaveParties(String titleHaveParties) {
        this.titleHaveParties = titleHaveParties;
    }

    public String getTitleSignature() {
        return titleSignature;
    }

    public void setTitleSignature(String titleSignature) {
        this.titleSignature = titleSignature;
    }

    public String getTitleSlip() {
        return titleSlip;
    }

    public void setTitleSlip(String titleSlip) {
        this.titleSlip = titleSlip;
    }

    public String getTitleSummary() {
        return titleSummary;
    }

    public void setTitleSummary(String titleSummary) {
        this.titleSummary = titleSummary;
    }

    public String getTitleTakePhoto() {
        return titleTakePhoto;
    }

    public void setTitleTakePhoto(String titleTakePhoto) {
        this.titleTakePhoto = titleTakePhoto;
    }

    public String getLbCannotConcludeAgreement() {
        return lbCannotConcludeAgreement;
    }

    public void setLbCannotConcludeAgreement(String lbCannotConcludeAgreement) {
        this.lbCannotConcludeAgreement = lbCannotConcludeAgreement;
    }

    public String getLbChooseConcludeAgreementAgain() {
        return lbChooseConcludeAgreementAgain;
    }

    public void setLbChooseConcludeAgreementAgain(String lbChooseConcludeAgreementAgain) {
        this.lbChooseConcludeAgreementAgain = lbChooseConcludeAgreementAgain;
    }

    public String getLbMessageCannotSendData() {
        return lbMessageCannotSendData;
    }

    public void setLbMessageCannotSendData(String lbMessageCannotSendData) {
        this.lbMessageCannotSendData = lbMessageCannotSendData;
    }

    public String getLbMessageCannotSendDataDesc() {
        return lbMessageCannotSendDataDesc;
    }

    public void setLbMessageCannotSendDataDesc(String lbMessageCannotSendDataDesc) {
        this.lbMessageCannotSendDataDesc = lbMessageCannotSendDataDesc;
    }

    public String getLbMessageConfirmParties() {
        return lbMessageConfirmParties;
    }

    public void setLbMessageConfirmParties(String lbMessageConfirmParties) {
        this.lbMessageConfirmParties = lbMessageConfirmParties;
    }

    public String getLbMessageRequestCancelByParties() {
        return lbMessageRequestCancelByParties;
    }

    public void setLbMessageRequestCancelByParties(String lbMessageRequestCancelByParties) {
        this.lbMessageRequestCancelByParties = lbMessageRequestCancelByParties;
    }

    public String getLbMessageRequestCancelByPartiesDesc() {
        return lbMessageRequestCancelByPartiesDesc;
    }

    public void setLbMessageRequestCancelByPartiesDesc(String lbMessageRequestCancelByPartiesDesc) {
        this.lbMessageRequestCancelByPartiesDesc = lbMessageRequestCancelByPartiesDesc;
    }

    public String getLbValidatePartyAtFault() {
        return lbValidatePartyAtFault;
    }

    public void setLbValidatePartyAtFault(String lbValidatePartyAtFault) {
        this.lbValidatePartyAtFault = lbValidatePartyAtFault;
    }

    /**
     * When an instance is written back out with Gson's default settings, null fields are left out
     * of the output. A round trip therefore drops keys that were absent instead of writing them as
     * null, and only a Gson configured with serializeNulls would keep them.
     */
    @SerializedName("lb_token_expire")
    private String lbTokenExpire;

    @SerializedName("lb_token_expire_do_again")
    private String lbTokenExpireDoAgain;

    @SerializedName("lb_validate_take_photo")
    private String lbValidateTakePhoto;

    public String getLbTokenExpire() {
        return lbTokenExpire;
    }

    public void setLbTokenExpire(String lbTokenExpire) {
        this.lbTokenExpire = lbTokenExpire;
    }

    public String getLbTokenExpireDoAgain() {
        return lbTokenExpireDoAgain;
    }

    public void setLbTokenExpireDoAgain(String lbTokenExpireDoAgain) {
        this.lbTokenExpireDoAgain = lbTokenExpireDoAgain;
    }

    public String getLbValidateTakePhoto() {
        return lbValidateTakePhoto;
    }

    public void setLbValidateTakePhoto(String lbValidateTakePhoto) {
        this.lbValidateTakePhoto = lbValidateTakePhoto;
    }


    /**
     * The later blocks each pair one annotated field with its getter and setter. Adding a key this
     * way needs the annotation, the field and the accessors kept in step, and the new getter
     * returns null for any payload that lacks the key.
     */
    @SerializedName("lb_message_cannot_cancel")
    private String lbMessageCannotCancel;

    public String getLbMessageCannotCancel() {
        return lbMessageCannotCancel;
    }

    public void setLbMessageCannotCancel(String lbMessageCannotCancel) {
        this.lbMessageCannotCancel = lbMessageCannotCancel;
    }

    @SerializedName("lb_other_information_tel")
    private String lbOtherInformationTel;

    public String getLbOtherInformationTel() {
        return lbOtherInformationTel;
    }

    public void setLbOtherInformationTel(String lbOtherInformationTel) {
        this.lbOtherInformationTel = lbOtherInformationTel;
    }

    @SerializedName("lb_message_save_eslip_k4k_to_gallery")
    private String lbMessageSaveEslipK4kToGallery;

    public String getLbMessageSaveEslipK4kToGallery() {
        return lbMessageSaveEslipK4kToGallery;
    }

    public void setLbMessageSaveEslipK4kToGallery(String lbMessageSaveEslipK4kToGallery) {
        this.lbMessageSaveEslipK4kToGallery = lbMessageSaveEslipK4kToGallery;
    }
}
