/*
 * Shows a non-accident claim slip built from Intent extras and, once the user accepts, saves a
 * picture of it to the device gallery. onCreate runs initialize, which reads the extras into the
 * public string fields and the mode byte, then fills the labels of NAClaimSlipView from them. The
 * header's next button opens a confirmation dialog. Accepting it renders the slip view to a
 * bitmap, writes it as a JPEG, and asks the media scanner to index that file. It then shows a
 * completion dialog that moves on to CarList. mCurrentPhotoPath carries the saved file's path from
 * the write step to the media-scan step.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.galmeza.telvetro.www.mti_telvetro.Commons.DateFormatter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.ShowESlip.NAClaimSlipView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NAClaimSlip extends Activity {
    /**
     * Raw extras from the launching Intent, kept as received except the claim date, which is
     * rewritten in getPassedData; setData decides how each one is displayed.
     */
    public String strClaimSlipPolicyNo;
    public String strClaimSlipNo;
    public String strClaimSlipLicenseNo;
    public String strClaimSlipLicenseProvince;
    public String strClaimSlipClaimDate;
    public String strClaimSlipTotalDamage;
    public String strClaimSlipDamage;
    public String strClaimSlipExcess;
    public String strClaimSlipDriver;

    /**
     * Path of the last written image, set before galleryAddPic reads it to build the scan Uri.
     */
    String mCurrentPhotoPath;
    private NAClaimSlipView view;

    /**
     * Values of the "mode" extra that select how setData fills the labels; any other value leaves
     * every label as the layout defines it.
     */
    public static final byte REAL = 1;
    public static final byte MOCK = 2;
    private byte mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();
    }


    /**
     * The layout must be set before the NAClaimSlipView wrapper is built over this activity, and
     * the extras must be read before setData, which depends on mode and the fields.
     */
    private void initialize() {
        setContentView(R.layout.layout_na_claim_slip);
        view = new NAClaimSlipView(this);
        getPassedData();
        setData();
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    private void getPassedData() {
        Intent intent = getIntent();
        // A missing "mode" extra yields 0, which matches neither REAL nor MOCK.
        mode = intent.getExtras().getByte("mode", (byte) 0);
        strClaimSlipPolicyNo = intent.getExtras().getString("claimPolicyNo");
        strClaimSlipNo = intent.getExtras().getString("claimNo");
        strClaimSlipLicenseNo = intent.getExtras().getString("claimCarLicenseNo");
        strClaimSlipLicenseProvince = intent.getExtras().getString("claimCarLicenseProvince");
        strClaimSlipClaimDate = intent.getExtras().getString("claimDate");
        strClaimSlipTotalDamage = intent.getExtras().getString("claimTotalDamage");
        strClaimSlipDamage = intent.getExtras().getString("claimDamageList");
        strClaimSlipExcess = intent.getExtras().getString("claimExcess");
        strClaimSlipDriver = intent.getExtras().getString("claimDriver");
        // The claim date is passed with 7 to DateFormatter.additionDateTimeByHours, and the result
        // replaces the raw value. In MOCK mode this value is not displayed.
        strClaimSlipClaimDate = DateFormatter.additionDateTimeByHours(strClaimSlipClaimDate, 7);
    }

    private void setData() {
        // In REAL mode, each label gets its field only when the field is non-null and not the
        // literal text "null"; otherwise it shows "-". For example, a claimNo extra of "null"
        // displays as "-".
        if (mode == REAL) {
            view.lblClaimSlipPolicyNo.setText((strClaimSlipPolicyNo != null && !strClaimSlipPolicyNo.equals("null")) ? strClaimSlipPolicyNo : "-");
            view.lblClaimSlipNo.setText((strClaimSlipNo != null && !strClaimSlipNo.equals("null") ? strClaimSlipNo : "-"));
            view.lblClaimSlipLicenseNo.setText((strClaimSlipLicenseNo != null && !strClaimSlipLicenseNo.equals("null")) ? strClaimSlipLicenseNo : "-");
            view.lblClaimSlipLicenseProvince.setText((strClaimSlipLicenseProvince != null && !strClaimSlipLicenseProvince.equals("null")) ? strClaimSlipLicenseProvince : "-");
            view.lblClaimSlipClaimDate.setText((strClaimSlipClaimDate != null && !strClaimSlipClaimDate.equals("null")) ? strClaimSlipClaimDate : "-");
            // A usable total damage count gets a unit word appended, so "3" is shown as 3 followed
            // by that word.
            view.lblClaimSlipTotalDamage.setText((strClaimSlipTotalDamage != null && !strClaimSlipTotalDamage.equals("null")) ? (strClaimSlipTotalDamage + " รายการ") : "-");
            view.lblClaimSlipDamage.setText((strClaimSlipDamage != null && !strClaimSlipDamage.equals("null")) ? strClaimSlipDamage : "-");
            view.lblClaimSlipExcess.setText((strClaimSlipExcess != null && !strClaimSlipExcess.equals("null")) ? strClaimSlipExcess : "-");
            view.lblClaimSlipDriver.setText((strClaimSlipDriver != null && !strClaimSlipDriver.equals("null")) ? strClaimSlipDriver : "-");
        } else if (mode == MOCK) {
            // In MOCK mode only the policy number also rejects the literal "null". License number,
            // province and driver are checked for null alone. The claim number, damage count,
            // damage list and excess are fixed texts.
            view.lblClaimSlipPolicyNo.setText((strClaimSlipPolicyNo != null && (!strClaimSlipPolicyNo.equals("null"))) ? strClaimSlipPolicyNo : "-");
            view.lblClaimSlipNo.setText("M1543267");
            view.lblClaimSlipLicenseNo.setText(strClaimSlipLicenseNo == null ? "-" : strClaimSlipLicenseNo);
            view.lblClaimSlipLicenseProvince.setText(strClaimSlipLicenseProvince == null ? "-" : strClaimSlipLicenseProvince);
            // The claim date shown is the current time, with every dash replaced by a slash.
            view.lblClaimSlipClaimDate.setText(Utilities.getDateTimeNow().replace("-", "/"));
            view.lblClaimSlipTotalDamage.setText("2 รายการ");
            view.lblClaimSlipDamage.setText("\t\t1. หินกระเด็นใส่\n\t\t2. ถูกขีดข่วน");
            view.lblClaimSlipExcess.setText("20,000 บาท");
            view.lblClaimSlipDriver.setText(strClaimSlipDriver == null ? "-" : strClaimSlipDriver);


        }
    }

    /**
     * Declining closes the dialog without saving. Accepting runs saveESlip and shows the
     * completion dialog on success, or a toast on failure.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("บันทึกใบแจ้งความเสียหาย");
        builder.setMessage("ท่านยอมรับข้อความตามที่\nปรากฏตามใบแจ้งความ\nเสียหายหรือไม่\nหากยอมรับระบบจะบันทึก\nใบแจ้งความเสียหาย\nไปยังแกลเลอรี่ของท่าน");
        builder.setNegativeButton("ไม่ยอมรับ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                dialog.dismiss();
                return;
            }
        });

        builder.setPositiveButton("ยอมรับ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (saveESlip()) {
                    showSaveCompletedDialog();
                } else {
                    ToastManager.showToast(getBaseContext(), "ไม่สามารถบันทึกใบแจ้งความเสียหายไปยังแกลลอรี่ได้");
                }
            }
        });

        builder.show();
    }


    private void showSaveCompletedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("บันทึกใบแจ้งความเสียหาย");
        builder.setMessage("ดำเนินการเรียบร้อยแล้ว");
        builder.setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Goes to CarList with MODE set to CarList.TO_NA_CLAIM, and finishes this activity
                // so Back does not return to the saved slip.
                Intent intent = new Intent(NAClaimSlip.this, CarList.class);
                intent.putExtra("MODE", CarList.TO_NA_CLAIM);
                startActivity(intent);
                finish();
            }
        });
        builder.show();
    }

    /**
     * Returns true only when the bitmap is written and the scan broadcast is sent. Any exception
     * is printed and turns into false. This includes a null file from ImageProcess.getOutputEslip
     * failing at getPath, or a view with zero size making createBitmap throw.
     */
    private boolean saveESlip() {
        try {
            Bitmap bitmap = getScreenViewBitmap(view.viewESlipMain);
            File file = ImageProcess.getOutputEslip();
            // The path is recorded before writing because galleryAddPic, called after the stream
            // closes, reads it from this field.
            mCurrentPhotoPath = file.getPath();
            FileOutputStream out = new FileOutputStream(file);

            try {
                // The JPEG is written at quality 100. The finally block closes the stream even if
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            galleryAddPic();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * createTempFile adds the timestamped prefix and ".jpg" to a generated unique name in the
     * public Pictures directory, then stores the absolute path in mCurrentPhotoPath as well as
     * returning the file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File storageDir2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Example Gallery");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",     /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE for the file at mCurrentPhotoPath so the media scanner
     * indexes it and gallery apps can list it.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Same broadcast as the no-argument version, but for a caller-given path, without touching
     * mCurrentPhotoPath.
     */
    private void galleryAddPic(String llPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(llPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }


    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out.
     * The view is then laid out again at the sizes from its layout params before it draws onto the
     * bitmap's canvas.
     */
    private Bitmap getScreenViewBitmap(View v) {
        int height = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
        v.draw(canvas);
        return bitmap;
    }

}
