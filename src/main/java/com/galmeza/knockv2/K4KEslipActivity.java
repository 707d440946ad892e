/*
 * Shows the claim slip for one task: it reads a task id from the intent, fetches the task detail,
 * fills the owner and third-party sections, draws a QR code and then loads three images one after
 * another. The image paths go into slot 0 (signature), slot 1 (owner insurer logo) and slot 2
 * (third-party insurer logo) of pathImageLoad. Each slot that finishes sets its flag and calls
 * loadImageToView again, which starts the next pending slot. Once all three flags are set, the
 * slip layout is shown and, unless isComeFromK4Kstatus is true, saved as an image in the
 * background. The save menu item also starts a save if none has finished yet, then closes with
 * RESULT_OK.
 */
package com.galmeza.knockv2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeza.knockv2.common.ImageProcess;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.manager.IntegrationManager;
import com.galmeza.knockv2.utils.Constant;
import com.galmeza.knockv2.utils.ImageSave;
import com.galmeza.knockv2.utils.QRCode;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphCarOwner;
import com.galmeza.knockv2.v2library.graph.GraphCarParties;
import com.galmeza.knockv2.v2library.graph.GraphInsuranceCompany;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.galmeza.knockv2.v2library.graph.GraphPictureSignature;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.graph.GraphProvince;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.response.K4KResponse;
import com.galmeza.knockv2.view.K4KEslipView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.zxing.WriterException;

import java.io.File;

/**
 * รายละเอียดเอกสารเคลม
 */
public class K4KEslipActivity extends BaseActivity {

    /**
     * Task id from the "task_id" extra, or "" when the key is absent; it is sent to the detail
     * request and shown as the task number.
     */
    String taskId;
    /**
     * Holds every widget this activity fills; it is created in onCreate, and the request and image
     * callbacks below read it.
     */
    K4KEslipView viewRoot;

    /*  ถ้ามีค่าเป็น จริง จะมีลูกศรย้อนกลับ  */
    boolean useBackMenu = false;

    /**
     * Image paths by slot: 0 signature, 1 owner insurer logo, 2 third-party insurer logo.
     * setViewRoot and setViewThirdParty fill it before loadImageToView reads it, and a slot left
     * null counts as loaded without any request.
     */
    String pathImageLoad[] = new String[3];

    /**
     * While false, finishing the image chain starts saveEslip on its own.
     */
    private boolean isComeFromK4Kstatus = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewRoot = new K4KEslipView(this);
        setTitle(viewRoot.wordClaim.getTitleSlip());
        addMenuRight();

        viewRoot.tvTitleFooter.setText(getString(R.string.txt_footer_k4k_eslip));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knock_eslip_1;
    }

    @Override
    protected void getExtra() {
        super.getExtra();
        // getString falls back to "" and getBoolean to false when the key is missing, so the back
        // arrow stays off unless the caller asks for it.
        taskId = getIntent().getExtras().getString("task_id","");
        useBackMenu = getIntent().getExtras().getBoolean(Constant.REQUEST_CODE);
        // The request starts only after the extras are read, since it needs taskId.
        getTaskDetail();
    }

    private void getTaskDetail(){
        progressDialog.show();
        K4KModel k4KModel = new K4KModel(this);
        k4KModel.getTaskDetail(taskId, new K4KModel.TaskDetailCallback() {
            @Override
            public void onSuccess(K4KResponse response) {
                progressDialog.dismiss();
                // The fields must be filled first, because setViewRoot and setViewThirdParty write
                // pathImageLoad, which loadImageToView then reads.
                setViewRoot(response);
                loadImageToView(pathImageLoad);
            }

            @Override
            public void onFailure(TelveTroMessage messError) {
                progressDialog.dismiss();
                // On failure the views stay empty and no image loads, so the automatic save never
                // runs.
                dialog.alert(messError.getTitleMessage(),messError.getBodyMessage());
            }
        });
    }

    /**
     * Fills the owner side from response and hands the third-party fields to setViewThirdParty.
     * Each nested object (party fault, car, province, policy, insurer) is null-checked, and a null
     * one leaves its views as laid out. A null response fills nothing and leaves every image slot
     * null.
     */
    private void setViewRoot(K4KResponse response){
        if (response != null){
            viewRoot.tvDayLost.setText(response.getAccidentDate());
            viewRoot.tvTimeLost.setText(response.getAccidentTime());

            // A null or empty notice code hides the whole row rather than showing the label alone.
            if (response.getNoticeCode() == null || response.getNoticeCode().isEmpty()){
                viewRoot.linearNoticeNo.setVisibility(View.GONE);
            }else {
                String boardNo = viewRoot.wordClaim.getLbTask() + " " + stringNotNull(response.getNoticeCode());
                viewRoot.tvNoticeNo.setText(boardNo);
            }

            // The number shown here comes from the intent, while the QR code below encodes the id
            // returned by the server.
            viewRoot.tvNoTask.setText(taskId);

            // set qc code
            generateQrCode(response.getTaskId());

            // set รูปเซนเซ็น
            GraphPictureSignature signature = response.getPictureSignature();
            // Without a signature, both the image and its caption are hidden and slot 0 stays
            // null, so the chain passes over it at once.
            if (signature != null){
                pathImageLoad[0] = signature.getPicturePath();
            }
            else {
                viewRoot.ivSignature.setVisibility(View.GONE);
                viewRoot.tvTitleOwnerSignature.setVisibility(View.GONE);
            }

            // set ฝั่งเจ้าของรถ
            GraphCarOwner carOwner = response.getCarOwner();
            if (carOwner != null){
                // case parties
                GraphPartyFault partyFault = carOwner.getPartyFault();
                if (partyFault != null){
                    viewRoot.tvCasePartyFault.setText("("+partyFault.getName() +")");
                }

                viewRoot.tvNameDrive.setText(carOwner.getDriverFirstName() + " " + carOwner.getDriverLastName());
                viewRoot.tvTel.setText(carOwner.getDriverNumber());

                GraphCar carInfo = carOwner.getCarInfo();
                if (carInfo!= null){
                    viewRoot.tvLicensePlate.setText(carInfo.getRegisFront() +" " + carInfo.getRegisBack());

                    // province
                    GraphProvince province = carInfo.getProvince();
                    if (province != null){
                        viewRoot.tvLicenseProvince.setText(province.getName());
                    }

                    GraphPolicy policy = carInfo.getPolicy();
                    if (policy != null){
                        viewRoot.tvPolicyNo.setText(stringNotNull(policy.getCode()));
                        viewRoot.tvOwnerPolicyName.setText(
                                stringNotNull(policy.getOwnerFirstName()) + " " + stringNotNull(policy.getOwnerLastName())
                        );
                        viewRoot.tvOwnerPolicyTel.setText(stringNotNull(policy.getOwnerPhoneNumber()));

                        GraphInsuranceCompany insurer =  policy.getInsurer();
                        if (insurer != null){
                            viewRoot.tvInsurance.setText(insurer.getName());
                            pathImageLoad[1] = insurer.getLogo();
                            // Only the owner's insurer phone goes into the contact line, through
                            // the willContactFormat pattern.
                            viewRoot.tvTitleContact.setText(String.format(viewRoot.willContactFormat,insurer.getTel()));
                        }
                    }
                }
            }

            // ฝั่งคู่กรณี
            setViewThirdParty(response);
        }
    }

    /**
     * Mirrors the owner block for carParties with two differences: the logo goes to slot 2, and no
     * contact line is set.
     */
    private void setViewThirdParty(K4KResponse response){
        if (response != null){
            // set คู่กรณี
            GraphCarParties carParties = response.getCarParties();
            if (carParties != null){
                // case parties
                GraphPartyFault partyFault = carParties.getPartyFault();
                if (partyFault != null){
                    viewRoot.tvCasePartyFaultThirdParty.setText("("+partyFault.getName() +")");
                }

                viewRoot.tvNameDriveThirdParty.setText(carParties.getDriverFirstName() + " " + carParties.getDriverLastName());
                viewRoot.tvTelThirdParty.setText(carParties.getDriverNumber());

                GraphCar carInfo = carParties.getCarInfo();
                if (carInfo!= null){
                    viewRoot.tvLicensePlateThirdParty.setText(carInfo.getRegisFront() +" " + carInfo.getRegisBack());

                    // province
                    GraphProvince province = carInfo.getProvince();
                    if (province != null){
                        viewRoot.tvLicenseProvinceThirdParty.setText(province.getName());
                    }

                    GraphPolicy policy = carInfo.getPolicy();
                    if (policy != null){
                        viewRoot.tvPolicyNoThirdParty.setText(stringNotNull(policy.getCode()));
                        viewRoot.tvOwnerPolicyNameThirdParty.setText(
                                stringNotNull(policy.getOwnerFirstName()) + " " + stringNotNull(policy.getOwnerLastName())
                        );
                        viewRoot.tvOwnerPolicyTelThirdParty.setText(stringNotNull(policy.getOwnerPhoneNumber()));

                        GraphInsuranceCompany insurer =  policy.getInsurer();
                        if (insurer != null){
                            viewRoot.tvInsuranceThirdParty.setText(insurer.getName());
                            pathImageLoad[2] = insurer.getLogo();
                        }
                    }
                }

            }
        }
    }

    /**
     * Inflates the save item and registers it through the base class's addMenuRight overload;
     * tapping it shows a confirm dialog, and its OK button takes the close path below.
     */
    private void addMenuRight(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout menuLayout = (LinearLayout) inflater.inflate(R.layout.item_menu_save,null);
        TextView tvMessageLeft = (TextView) menuLayout.findViewById(R.id.tv_title_menu);
        addMenuRight(menuLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateDialog dialog = new CreateDialog(K4KEslipActivity.this);
                dialog.alert(viewRoot.wordClaim.getLbMessageSaveEslipK4kToGallery(), wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If the automatic save has not completed, a save starts here, and
                        // finish() follows at once without waiting for the background task.
                        if (!isSaveSuccess){
                            saveEslip();
                        }
                        IntegrationManager.getInstance();
                        // The caller receives RESULT_OK whether or not a save ran.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Set only in saveEslip's onPostExecute after the background write returns, even when no file
     * could be created.
     */
    boolean isSaveSuccess = false;

    /**
     * Saves only once all three image flags are set, so the rendered layout holds every image or
     * its placeholder state; otherwise a short toast is shown and nothing is written.
     */
    private void saveEslip(){
        if (isLoadLogoSuccess && isLoadLogoThirdPartySuccess && isLoadSignatureSuccess){
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... arams) {
                    // File creation and the write of layoutRootKnock both run on the background
                    // thread, and a null file skips the write.
                    File file = ImageProcess.createImageFilePublic(K4KEslipActivity.this);
                    if (file != null){
                        new ImageSave(K4KEslipActivity.this).saveEslip(viewRoot.layoutRootKnock, file.getAbsolutePath());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    isSaveSuccess = true;
                    cancel(true);
                }
            }.execute();
        }else {
            Toast.makeText(this,"xxxxxxxxxxxxxxxxxxxxx",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Encodes qrText into a bitmap; on a WriterException or a null bitmap the QR view keeps
     * whatever it already showed.
     */
    private void generateQrCode(String qrText) {
        try {
            Bitmap bitmap = QRCode.encodeAsBitmap(qrText);
            if (bitmap != null) {
                viewRoot.ivQrcode.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
        }
    }

    /**
     * One flag per image slot, set when that slot's load ends by success, failure or absence;
     * loadImageToView tests them in slot order.
     */
    private boolean isLoadLogoSuccess = false;
    private boolean isLoadLogoThirdPartySuccess = false;
    private  boolean isLoadSignatureSuccess =  false;
    private boolean isSyncAndSetView = false;

    /**
     * Starts the first slot whose flag is unset, and each load calls back here when it ends, so
     * the images load one at a time. Trace: with a null signature path and both logos set, slot 0
     * is marked at once, slot 1 loads through Glide and its onResourceReady marks it and calls
     * back, slot 2 loads the same way, and the fourth call reaches the final branch.
     */
    private void loadImageToView(String[] imagePath){
        if (!isLoadSignatureSuccess){
            displayImage(viewRoot.ivSignature,imagePath[0]);
        }else if (!isLoadLogoSuccess){
            displayImage(viewRoot.ivInsurance,imagePath[1]);
        }else if (!isLoadLogoThirdPartySuccess){
            displayImage(viewRoot.ivInsuranceThirdParty,imagePath[2]);
        }else {
            // With all flags set, the progress dialog is dismissed and the slip layout is made
            // visible before saving reads it.
            progressDialog.dismiss();
            viewRoot.layoutRootKnock.setVisibility(View.VISIBLE);
            if (!isComeFromK4Kstatus){
                saveEslip();
            }
        }
    }

    /**
     * imageView must be one of the three slot views, because flags are matched by identity. Any
     * other view would set no flag, and the chain would start the same pending slot again.
     */
    private void displayImage(final ImageView imageView, String url){
        if (url != null && !url.isEmpty()){
            // Loads with fitCenter, shows a placeholder while loading, and caches both the source
            // and the resized image on disk.
            Glide.with(this)
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.ic_thumb_insure)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new ViewTarget<ImageView, GlideDrawable>(imageView) {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed load counts as done, as a missing path does, so the chain
                            // moves to the next slot.
                            displayImage(imageView, null);
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // This custom target sets no image by itself, so the drawable is
                            // applied here; then the slot's flag is set and the chain moves on.
                            imageView.setImageDrawable(resource.getCurrent());
                            if (imageView == viewRoot.ivInsurance){
                                isLoadLogoSuccess = true;
                            }else if (imageView == viewRoot.ivInsuranceThirdParty){
                                isLoadLogoThirdPartySuccess = true;
                            } else if (imageView == viewRoot.ivSignature) {
                                isLoadSignatureSuccess = true;
                            }
                            loadImageToView(pathImageLoad);
                        }
                    });
        }else {
            // A null or empty url marks the slot done straight away, and onLoadFailed reuses this
            // path by passing null.
            if (imageView == viewRoot.ivInsurance){
                isLoadLogoSuccess = true;
            }else if (imageView == viewRoot.ivInsuranceThirdParty){
                isLoadLogoThirdPartySuccess = true;
            } else if (imageView == viewRoot.ivSignature) {
                isLoadSignatureSuccess = true;
            }
            loadImageToView(pathImageLoad);
        }
    }

    /**
     * Reports the flag read from the REQUEST_CODE extra in getExtra, which is false when that
     * extra was absent.
     */
    @Override
    protected boolean useBack() {
        if (useBackMenu){
            return true;
        }
        return false;
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onBackMenu() {
        super.onBackMenu();
    }


}
