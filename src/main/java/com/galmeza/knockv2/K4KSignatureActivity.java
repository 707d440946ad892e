/*
 * Captures a hand-drawn signature, stores it as a picture of the task, uploads the task's pending
 * pictures and then opens K4KEslipActivity. A fresh SignatureView is placed inside
 * view.frSignature on create and on each reset. Save renders that frame to a JPEG in internal
 * storage and records it through TaskPictureDB. Only after the database save succeeds does
 * SendPictureOnline upload the pictures. Location updates run throughout and supply optional
 * coordinates to both the saved image metadata and the upload.
 */
package com.galmeza.knockv2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.customview.SignatureView;
import com.galmeza.knockv2.database.TaskPictureDB;
import com.galmeza.knockv2.entity.TaskImage;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.CallBackMessage;
import com.galmeza.knockv2.interfaces.ILocationCallBack;
import com.galmeza.knockv2.interfaces.ISavePictureCallBack;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.manager.PreviewPicture;
import com.galmeza.knockv2.manager.SendPictureOnline;
import com.galmeza.knockv2.utils.ImageUtils;
import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.v2library.TelveTroMessage;

import java.util.List;

public class K4KSignatureActivity extends BaseActivity {

  /**
   * Replaced with a new instance every time createViewSignatrue runs, so after resetClicked the
   * old surface is detached and this points at the blank one.
   */
  SignatureView signatureView;
  TaskPictureDB taskPictureDB;
  /**
   * Empty until getExtra reads the "task_id" extra; it keys the stored picture, the pending-upload
   * list and the extra passed to the next screen.
   */
  String taskId = "";
  private Location mLocation;
  long signatureId;
  com.galmeza.knockv2.view.SignatureView view;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    view = new com.galmeza.knockv2.view.SignatureView(this);
    setTitle(view.wordClaim.getTitleSignature());
    createViewSignatrue();
    taskPictureDB = new TaskPictureDB();
    // Reads taskId after super.onCreate, so the manager gets the extra only if getExtra has
    // already run; otherwise it gets the empty default.
    K4KManager.getInstance().getDataK4K().setTaskId(taskId);
    // Keeps only the most recent fix; mLocation stays null until the first update, and save and
    // uploadImage both cope with that.
    registerLocationChanged(new ILocationCallBack() {
      @Override public void onLocationChanged(Location location) {
        mLocation = location;
      }
    });
    sendClicked();
  }

  private void sendClicked() {
    view.btnSave.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        signatureSave();
      }
    });
  }

  private void createViewSignatrue() {
    int w = view.frSignature.getWidth();
    int h = view.frSignature.getHeight();
    signatureView = (new SignatureView(this));
    signatureView.setBackgroundResource(R.color.colorWhite);
    view.frSignature.addView(signatureView);
    view.frSignatureRoot.setBackgroundResource(R.drawable.border_gray);
  }

  @Override protected void getExtra() {
    super.getExtra();
    taskId = getIntent().getExtras().getString("task_id", "");
  }

  @Override protected int getLayoutId() {
    return R.layout.layout_signature_1;
  }

  @Override protected boolean useBack() {
    return false;
  }

  /**
   * Clears the touch and change flags on the current surface, removes it from the frame, hides
   * imageSignature and adds a new blank SignatureView.
   */
  public void resetClicked(View view) {

    this.view.frSignature.setVisibility(View.VISIBLE);
    signatureView.setTouch(false);
    signatureView.setChange(false);
    this.view.frSignature.removeAllViews();

    this.view.imageSignature.setVisibility(View.GONE);
    createViewSignatrue();
  }

  /**
   * Three outcomes: no touch shows an alert asking for a signature; touched but unchanged calls
   * onBackPressed; touched and changed renders frSignature, white background and strokes, to a
   * bitmap, writes it as sign_<millis>.jpeg under "signatures", and hands the path to save.
   */
  public void signatureSave() {

    if (signatureView.getTouch()) {

      if (signatureView.isChange()) {

        view.frSignature.buildDrawingCache();
        //get cache from previous call as a bitmap
        Bitmap bmp = view.frSignature.getDrawingCache();
        String name = "sign_" + System.currentTimeMillis() + ".jpeg";
        String path = ImageUtils.saveBitmapToInternal(this, "signatures", name, bmp);
        // Released only after saveBitmapToInternal has finished with bmp, because the bitmap comes
        // from this drawing cache.
        view.frSignature.destroyDrawingCache();
        // A null path means the write failed: the user is asked to try again and nothing reaches
        // the database.
        if (path == null) {
          new CreateDialog(this).alert(getString(R.string.msg_popup_try_again));
          return;
        }
        save(path);
      } else {
        onBackPressed();
      }
    } else {
      new CreateDialog(this).alert("กรุณาเซ็นชื่อ");
    }
  }

  /**
   * Builds the database row for the file: a TaskImage of type SIGNATURE with a fresh picture
   * token, with latitude and longitude only when a fix exists. The upload starts only from
   * onSuccess.
   */
  private void save(String signaturePath) {

    TaskPicture taskPicture = new TaskPicture();
    taskPicture.setPath(signaturePath);

    taskPicture.setTaskId(taskId);

    TaskImage taskImage = new TaskImage();
    taskImage.setName("signature");
    taskImage.setDescription("signature");
    taskImage.setDamage_level_code("");
    taskImage.setPicture_token(PreviewPicture.getUUID());
    taskImage.setImageTypeId(PreviewPicture.TaskImageType.SIGNATURE.getCode());
    if (mLocation != null) {
      taskImage.setLatitude(mLocation.getLatitude());
      taskImage.setLongitude(mLocation.getLongitude());
    }
    taskPicture.setId(signatureId);
    taskPicture.setTaskImage(taskImage.toGraph());
    taskPicture.setTaskId(taskId);
    taskPictureDB.saveTaskPicture(taskPicture, new ISavePictureCallBack() {
      @Override public void onSuccess(TaskPicture taskPicture) {
        // Runs before the pending list for taskId is read, both in the log line and again in
        // uploadImage.
        K4KManager.getInstance().updateTaskIdForPicture();
        Logger.logInfo(
            String.valueOf(K4KManager.getInstance().getPictureForUpload(taskId).size()));
        uploadImage();
      }

      @Override public void onFailure(TelveTroMessage telveTroMessage) {

      }
    });
  }

  /**
   * Uploads every pending picture for taskId, not only the signature. The callback treats a null
   * message as success: local pictures for the task are deleted, and K4KEslipActivity opens with
   * the same task_id. A non-null message is shown as a toast and the user stays on this screen.
   */
  private void uploadImage() {
    SendPictureOnline sendPictureOnline = new SendPictureOnline(this);
    List<TaskPicture> taskPictures = K4KManager.getInstance().getPictureForUpload(taskId);
    sendPictureOnline.initForUpload(taskId, mLocation, taskPictures);
    sendPictureOnline.setCallBackUploaded(new CallBackMessage() {
      @Override public void onSuccess(TelveTroMessage message) {
        if (message == null) {
          K4KManager.getInstance().deletePicture(taskId);
          Intent intent = new Intent(K4KSignatureActivity.this, K4KEslipActivity.class);
          intent.putExtra("task_id", taskId);
          startActivityForResult(intent, 0);
          finish();
        } else {
          Toast.makeText(K4KSignatureActivity.this, message.getBodyMessage(), Toast.LENGTH_SHORT)
              .show();
        }
      }
    });
    sendPictureOnline.startUpload();
  }

  /**
   * Back is consumed with no action, so the system back key does not close this screen.
   */
  @Override public void onBackPressed() {
  }
}
