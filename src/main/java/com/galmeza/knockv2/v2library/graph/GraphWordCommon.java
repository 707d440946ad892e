/*
 * Holds a fixed set of display strings that Gson fills from a JSON object, one string per key,
 * where each key is the name given in a field's SerializedName annotation. Gson sets the private
 * fields directly by reflection and does not call the setters, so the getters return whatever the
 * parsed JSON supplied. The setters let other code replace a value after parsing. No field depends
 * on another, and the methods can be called in any order.
 */
package com.galmeza.knockv2.v2library.graph;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The class declares no constructor, so Gson builds it through the implicit no-argument
 * constructor and then assigns only the fields whose keys appear in the input; for example,
 * parsing {"btn_ok":"OK"} leaves btnOk as "OK" and every other field null.
 */
public class GraphWordCommon {
    /**
     * The string in SerializedName is the JSON key, so the Java field can be renamed freely, but
     * changing this string breaks matching with existing JSON. Each serialized name in this class
     * is distinct, which matters because Gson refuses to map a class where two fields claim the
     * same key.
     */
    @SerializedName("btn_back")
    @NonNull
    private String btnBack;
    @SerializedName("btn_cancel")
    @NonNull
    private String btnCancel;
    @SerializedName("btn_do_again")
    @NonNull
    private String btnDoAgain;
    @SerializedName("btn_next")
    @NonNull
    private String btnNext;
    /**
     * btnNo is the only field without NonNull, so static analysis treats it and its getter and
     * setter as nullable, while the other fields are declared non-null.
     */
    @SerializedName("btn_no")
    private String btnNo;
    @SerializedName("btn_not_do")
    @NonNull
    private String btnNotDo;
    @SerializedName("btn_ok")
    @NonNull
    private String btnOk;
    @SerializedName("btn_save")
    @NonNull
    private String btnSave;
    @SerializedName("btn_yes")
    @NonNull
    private String btnYes;
    /**
     * This key and lb_warning_pending_work_desc below are separate JSON entries and are parsed
     * independently; one can be present while the other stays null.
     */
    @SerializedName("lb_warning_pending_work")
    @NonNull
    private String lbWarningPendingWork;
    @SerializedName("lb_warning_pending_work_desc")
    @NonNull
    private String lbWarningPendingWorkDesc;
    @SerializedName("btn_edit")
    @NonNull
    private String btnEdit;
    @SerializedName("btn_call")
    @NonNull
    private String btnCall;
    @SerializedName("btn_not_delete")
    @NonNull
    private String btnNotDelete;
    @SerializedName("btn_sign_out")
    @NonNull
    private String btnSignOut;
    /**
     * Keys in the input that match no field here are ignored by Gson, so the JSON may carry extra
     * entries without affecting this object.
     */
    @SerializedName("lb_cannot_connect_internet")
    @NonNull
    private String lbCannotConnectInternet;
    @SerializedName("lb_confirm")
    @NonNull
    private String lbConfirm;
    @SerializedName("lb_confirm_call")
    @NonNull
    private String lbConfirmCall;
    @SerializedName("lb_confirm_sign_out")
    @NonNull
    private String lbConfirmSignOut;
    @SerializedName("lb_internet_connection_slow")
    @NonNull
    private String lbInternetConnectionSlow;
    @SerializedName("lb_message_cannot_do")
    @NonNull
    private String lbMessageCannotDo;
    @SerializedName("lb_message_not_have_photo")
    @NonNull
    private String lbMessageNotHavePhoto;
    @SerializedName("lb_message_not_have_policy_no")
    @NonNull
    private String lbMessageNotHavePolicyNo;
    @SerializedName("lb_message_email_incorrect")
    @NonNull
    private String lbMessageEmailIncorrect;
    @SerializedName("lb_message_not_have_profile_data")
    @NonNull
    private String lbMessageNotHaveProfileData;
    /**
     * A blank line follows this field and another follows lbInformationChangeSuccess; Gson pays no
     * attention to field layout or declaration order, only to the serialized names.
     */
    @SerializedName("lb_permission_app")
    @NonNull
    private String lbPermissionApp;

    @SerializedName("lb_permission_call_phone")
    @NonNull
    private String lbPermissionCallPhone;
    @SerializedName("lb_permission_camera")
    @NonNull
    private String lbPermissionCamera;
    @SerializedName("lb_permission_gps")
    @NonNull
    private String lbPermissionGps;
    @SerializedName("lb_permission_location")
    @NonNull
    private String lbPermissionLocation;
    @SerializedName("lb_photo_from_gallery")
    @NonNull
    private String lbPhotoFromGallery;
    @SerializedName("lb_popup_try_again")
    @NonNull
    private String lbPopupTryAgain;
    @SerializedName("lb_recheck_again")
    @NonNull
    private String lbRecheckAgain;
    @SerializedName("lb_success")
    @NonNull
    private String lbSuccess;
    @SerializedName("lb_take_photo")
    @NonNull
    private String lbTakePhoto;
    @SerializedName("lb_will_contact")
    @NonNull
    private String lbWillContact;
    /**
     * Each value must be a JSON string or a primitive that Gson's string adapter accepts; a nested
     * object or array under this key makes Gson fail while parsing.
     */
    @SerializedName("title_popup_mistake")
    @NonNull
    private String titlePopupMistake;
    @SerializedName("btn_enter_now")
    @NonNull
    private String btnEnterNow;
    @SerializedName("lb_information_change_success")
    @NonNull
    private String lbInformationChangeSuccess;

    @SerializedName("lb_please_recheck_your_email")
    @NonNull
    private String lbPleaseRecheckYourEmail;
    @SerializedName("lb_you_will_start_now")
    @NonNull
    private String lbYouWillStartNow;

    /**
     * The getters are declared in a different order from the fields, which has no effect on
     * parsing or on the values returned.
     */
    public String getBtnEdit() {
        return btnEdit;
    }

    /**
     * None of the setters check their argument, so passing null here stores null even though the
     * field is marked NonNull.
     */
    public void setBtnEdit(String btnEdit) {
        this.btnEdit = btnEdit;
    }

    public String getBtnBack() {
        return btnBack;
    }

    public void setBtnBack(String btnBack) {
        this.btnBack = btnBack;
    }

    public String getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(String btnCancel) {
        this.btnCancel = btnCancel;
    }

    public String getBtnDoAgain() {
        return btnDoAgain;
    }

    public void setBtnDoAgain(String btnDoAgain) {
        this.btnDoAgain = btnDoAgain;
    }

    public String getBtnNext() {
        return btnNext;
    }

    public void setBtnNext(String btnNext) {
        this.btnNext = btnNext;
    }

    /**
     * This getter can return null when the parsed JSON had no btn_no key, and because it lacks the
     * annotation, callers get no lint warning about that case.
     */
    public String getBtnNo() {
        return btnNo;
    }

    /**
     * The argument becomes the new value and replaces what Gson parsed. When Gson later writes
     * this object back to JSON with default settings, fields left null are left out of the output.
     */
    public void setBtnNo(String btnNo) {
        this.btnNo = btnNo;
    }

    public String getBtnNotDo() {
        return btnNotDo;
    }

    public void setBtnNotDo(String btnNotDo) {
        this.btnNotDo = btnNotDo;
    }

    public String getBtnOk() {
        return btnOk;
    }

    public void setBtnOk(String btnOk) {
        this.btnOk = btnOk;
    }

    public String getBtnSave() {
        return btnSave;
    }

    public void setBtnSave(String btnSave) {
        this.btnSave = btnSave;
    }

    public String getBtnYes() {
        return btnYes;
    }

    public void setBtnYes(String btnYes) {
        this.btnYes = btnYes;
    }

    public String getLbWarningPendingWork() {
        return lbWarningPendingWork;
    }

    public void setLbWarningPendingWork(String lbWarningPendingWork) {
        this.lbWarningPendingWork = lbWarningPendingWork;
    }

    public String getLbWarningPendingWorkDesc() {
        return lbWarningPendingWorkDesc;
    }

    public void setLbWarningPendingWorkDesc(String lbWarningPendingWorkDesc) {
        this.lbWarningPendingWorkDesc = lbWarningPendingWorkDesc;
    }

    public String getBtnCall() {
        return btnCall;
    }

    public void setBtnCall(String btnCall) {
        this.btnCall = btnCall;
    }

    public String getBtnNotDelete() {
        return btnNotDelete;
    }

    public void setBtnNotDelete(String btnNotDelete) {
        this.btnNotDelete = btnNotDelete;
    }

    public String getBtnSignOut() {
        return btnSignOut;
    }

    public void setBtnSignOut(String btnSignOut) {
        this.btnSignOut = btnSignOut;
    }

    public String getLbCannotConnectInternet() {
        return lbCannotConnectInternet;
    }

    public void setLbCannotConnectInternet(String lbCannotConnectInternet) {
        this.lbCannotConnectInternet = lbCannotConnectInternet;
    }

    public String getLbConfirm() {
        return lbConfirm;
    }

    public void setLbConfirm(String lbConfirm) {
        this.lbConfirm = lbConfirm;
    }

    public String getLbConfirmCall() {
        return lbConfirmCall;
    }

    public void setLbConfirmCall(String lbConfirmCall) {
        this.lbConfirmCall = lbConfirmCall;
    }

    public String getLbConfirmSignOut() {
        return lbConfirmSignOut;
    }

    public void setLbConfirmSignOut(String lbConfirmSignOut) {
        this.lbConfirmSignOut = lbConfirmSignOut;
    }

    public String getLbInternetConnectionSlow() {
        return lbInternetConnectionSlow;
    }

    public void setLbInternetConnectionSlow(String lbInternetConnectionSlow) {
        this.lbInternetConnectionSlow = lbInternetConnectionSlow;
    }

    public String getLbMessageCannotDo() {
        return lbMessageCannotDo;
    }

    public void setLbMessageCannotDo(String lbMessageCannotDo) {
        this.lbMessageCannotDo = lbMessageCannotDo;
    }

    public String getLbMessageNotHavePhoto() {
        return lbMessageNotHavePhoto;
    }

    public void setLbMessageNotHavePhoto(String lbMessageNotHavePhoto) {
        this.lbMessageNotHavePhoto = lbMessageNotHavePhoto;
    }

    public String getLbMessageNotHavePolicyNo() {
        return lbMessageNotHavePolicyNo;
    }

    public void setLbMessageNotHavePolicyNo(String lbMessageNotHavePolicyNo) {
        this.lbMessageNotHavePolicyNo = lbMessageNotHavePolicyNo;
    }

    public String getLbMessageNotHaveProfileData() {
        return lbMessageNotHaveProfileData;
    }

    public void setLbMessageNotHaveProfileData(String lbMessageNotHaveProfileData) {
        this.lbMessageNotHaveProfileData = lbMessageNotHaveProfileData;
    }

    public String getLbPermissionApp() {
        return lbPermissionApp;
    }

    public void setLbPermissionApp(String lbPermissionApp) {
        this.lbPermissionApp = lbPermissionApp;
    }

    public String getLbPermissionCallPhone() {
        return lbPermissionCallPhone;
    }

    public void setLbPermissionCallPhone(String lbPermissionCallPhone) {
        this.lbPermissionCallPhone = lbPermissionCallPhone;
    }

    public String getLbPermissionCamera() {
        return lbPermissionCamera;
    }

    public void setLbPermissionCamera(String lbPermissionCamera) {
        this.lbPermissionCamera = lbPermissionCamera;
    }

    public String getLbPermissionGps() {
        return lbPermissionGps;
    }

    public void setLbPermissionGps(String lbPermissionGps) {
        this.lbPermissionGps = lbPermissionGps;
    }

    public String getLbPermissionLocation() {
        return lbPermissionLocation;
    }

    public void setLbPermissionLocation(String lbPermissionLocation) {
        this.lbPermissionLocation = lbPermissionLocation;
    }

    public String getLbPhotoFromGallery() {
        return lbPhotoFromGallery;
    }

    public void setLbPhotoFromGallery(String lbPhotoFromGallery) {
        this.lbPhotoFromGallery = lbPhotoFromGallery;
    }

    public String getLbPopupTryAgain() {
        return lbPopupTryAgain;
    }

    public void setLbPopupTryAgain(String lbPopupTryAgain) {
        this.lbPopupTryAgain = lbPopupTryAgain;
    }

    public String getLbRecheckAgain() {
        return lbRecheckAgain;
    }

    public void setLbRecheckAgain(String lbRecheckAgain) {
        this.lbRecheckAgain = lbRecheckAgain;
    }

    public String getLbSuccess() {
        return lbSuccess;
    }

    public void setLbSuccess(String lbSuccess) {
        this.lbSuccess = lbSuccess;
    }

    public String getLbTakePhoto() {
        return lbTakePhoto;
    }

    public void setLbTakePhoto(String lbTakePhoto) {
        this.lbTakePhoto = lbTakePhoto;
    }

    public String getLbWillContact() {
        return lbWillContact;
    }

    public void setLbWillContact(String lbWillContact) {
        this.lbWillContact = lbWillContact;
    }

    /**
     * The value comes from the title_popup_mistake key; the Java name and the key match only by
     * convention, and a mapping is changed by editing the annotation, not the method name.
     */
    public String getTitlePopupMistake() {
        return titlePopupMistake;
    }

    public void setTitlePopupMistake(String titlePopupMistake) {
        this.titlePopupMistake = titlePopupMistake;
    }

    public String getBtnEnterNow() {
        return btnEnterNow;
    }

    public void setBtnEnterNow(String btnEnterNow) {
        this.btnEnterNow = btnEnterNow;
    }

    public String getLbInformationChangeSuccess() {
        return lbInformationChangeSuccess;
    }

    public void setLbInformationChangeSuccess(String lbInformationChangeSuccess) {
        this.lbInformationChangeSuccess = lbInformationChangeSuccess;
    }

    /**
     * When a JSON key appears under a field missing its annotation, Gson falls back to the Java
     * field name; every field in this class is annotated, so only the snake_case keys are
     * recognized.
     */
    public String getLbPleaseRecheckYourEmail() {
        return lbPleaseRecheckYourEmail;
    }

    public void setLbPleaseRecheckYourEmail(String lbPleaseRecheckYourEmail) {
        this.lbPleaseRecheckYourEmail = lbPleaseRecheckYourEmail;
    }

    public String getLbYouWillStartNow() {
        return lbYouWillStartNow;
    }

    public void setLbYouWillStartNow(String lbYouWillStartNow) {
        this.lbYouWillStartNow = lbYouWillStartNow;
    }

    /**
     * The last getter and setter in the class, yet they serve lb_message_email_incorrect, which is
     * declared near the middle; like the others, they read and write the field with no copying or
     * trimming.
     */
    public String getLbMessageEmailIncorrect() {
        return lbMessageEmailIncorrect;
    }

    public void setLbMessageEmailIncorrect(String lbMessageEmailIncorrect) {
        this.lbMessageEmailIncorrect = lbMessageEmailIncorrect;
    }
}
