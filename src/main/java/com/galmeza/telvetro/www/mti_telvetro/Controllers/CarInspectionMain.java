/*
 * Walks the user through numbered steps kept in currentStep and shown on one ViewFlipper; the
 * header's Next calls onNext to check the step, and the back button or back key calls prev. Photos
 * come from InspectionCamera with BODY_PART, DAMAGE_PART or MODIFIED_PART as the request code and
 * are kept as PartItem thumbnails plus file paths. The signature travels through MyApp's shared
 * photo bytes. Sending is a one-at-a-time chain in which each reply's handler advances
 * currentUpload and calls sendCurrentRequest. The upload bodies can only be built after the first
 * reply supplies the policy id.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.DamageListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ViewFlipperAnimation;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddAccessories.Request.AddInspectionAccessoryRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDamage.Request.AddInspectionDamageRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDummy.Request.AddInspectionDummyRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddPart.Request.AddInspectionPartRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddSubmit.Request.SubmitInspectionRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Response.ReceivePolicyForEditResponse;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.WebServiceRequestBlueprint;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Accessory;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Damage;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Location;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Owner;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Part;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.PartItem;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.CarInspectionMainView;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.Guide.CarInspectionGuideDialog;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeDamageAndAccessoriesPhoto.CarInspectionPartInfoDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Inspects the car in MyApp.currentCarForInspection: a photo of each body part in turn, mileage
 * and reference, damages and accessories with their photos, summary and signature. Submitting
 * chains policy/inspection/add, one upload per photo and policy/inspection/submit.
 */
public class CarInspectionMain extends Activity {

    private CarInspectionMainView view;
    private InspectionCamera camera;
    /**
     * Taken from MyApp at start; its id goes into the new policy, and its owner, brand and model
     * fill the summary.
     */
    private Car car;
    /**
     * strPart sets how many body-part photos are needed. strTitle and strNextTitle are indexed by
     * currentStep from 0 to 4, so both need at least five entries.
     */
    private String[] strPart;
    private String[] strTitle;
    private String[] strNextTitle;
    /**
     * One photo per entry of strPart; null until that part is taken.
     */
    private PartItem[] listBodyPart;
    /**
     * Damage and accessory photos in the order taken; the list adapter can remove rows from them.
     */
    private ArrayList<PartItem> listDamagePart;
    private ArrayList<PartItem> listModifiedPart;
    /**
     * Name typed in the part dialog. It is kept until the camera returns, and the new PartItem
     * takes it as its title.
     */
    private String currentAnotherPart;
    /**
     * Steps: 0 body parts (flipper child 0, currentPart after currentPart), 1 mileage and
     * reference (child 1), 2 damages and 3 accessories (child 2, mode 0 and 1), 4 summary (child 3).
     */
    private int currentStep;
    /**
     * Index into strPart and listBodyPart. It stays on the last part when step 0 is left, so going
     * back resumes there.
     */
    private int currentPart;
    /**
     * One dialog is reused for every send, and its message follows the current request.
     */
    private ProgressDialog dialogSubmit;
    /**
     * Unset until the first reply; combineUpload and the submit both need it.
     */
    private int policyId;
    /**
     * {url, body} of each photo upload, built once the inspection has its policy id.
     */
    private ArrayList<String[]> listUpload;
    /**
     * -1 is the inspection itself, then each index of listUpload, then the submit. A failure
     * keeps it, so Next on the summary resumes there.
     */
    private int currentUpload = -1;

    /**
     * These three values and SIGNATURE are the activity request codes; onActivityResult tells the
     * photo kinds apart by them.
     */
    protected static final byte BODY_PART = 0x00;
    protected static final byte DAMAGE_PART = 0x01;
    protected static final byte MODIFIED_PART = 0x02;
    private final byte SIGNATURE = 0x07;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    private void initialize() {
        setContentView(R.layout.layout_inspection_main);
        view = new CarInspectionMainView(this);
        camera = new InspectionCamera(this);
        ((MyApp) getApplication()).resetPhoto();
        car = ((MyApp) getApplication()).getCurrentCarForInspection();

        strPart = getResources().getStringArray(R.array.inspectionPart);
        strTitle = getResources().getStringArray(R.array.titleInspection);
        strNextTitle = getResources().getStringArray(R.array.nextInspection);
        // Sized once to the part count; every slot must be filled before step 0 can be left.
        listBodyPart = new PartItem[strPart.length];
        listDamagePart = new ArrayList<PartItem>();
        listModifiedPart = new ArrayList<PartItem>();

        dialogSubmit = new ProgressDialog(this);
        dialogSubmit.setCanceledOnTouchOutside(false);
        dialogSubmit.setTitle("กรุณารอสักครู่");

        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev();
            }
        });
        // Tapping the signature image opens CustomSignature, whose result onActivityResult
        // handles.
        view.summary.imageCarInspectionSummarySignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CarInspectionMain.this, CustomSignature.class), SIGNATURE);
            }
        });

        // The guide dialog overlays step 0, which next() shows once currentStep moves from -1 to
        // 0.
        showGuideDialog();
        currentStep = -1;
        next();
    }

    private void showGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.NoTileDialog);
        dialog.setContentView(R.layout.layout_inspection_guide_dialog);
        CarInspectionGuideDialog guide = new CarInspectionGuideDialog(dialog);
        guide.btnCarInspectionGuideDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void onNext() {
        // Steps 2 and 3 have no check and go straight to next(), so an inspection may have no
        // damages or accessories.
        switch (currentStep) {
            case 0:
                // Each part needs its photo before the next part, or the next step, is shown.
                if (listBodyPart[currentPart] == null) {
                    showNoTakeAPhotoDialog(strPart[currentPart]);
                    return;
                }
                // The typed description is saved into the item only on Next, so text typed and
                // then left with back is not kept.
                listBodyPart[currentPart].setStrSubTitle(view.takeABodyPart.txtCarInspectionDesc.getText().toString());
                // With 8 parts, Next at index 0 to 6 moves on one part; at index 7 it falls
                // through to next() and step 1.
                if (currentPart < strPart.length - 1) {
                    currentPart++;
                    setBodyPart();
                    return;
                }
                break;
            case 1:
                // Only the mileage is required; the reference may be left empty.
                if (view.fillDesc.txtCarInspectionCarMile.getText().toString().length() == 0) {
                    ToastManager.showToast(getBaseContext(), "คุณกรอกข้อมูลไม่ครบ");
                    return;
                }
                break;
            case 4:
                // The signature bytes must be in MyApp. After a failure, pressing Next again calls
                // sendCurrentRequest without resetting currentUpload, so the chain resumes at the
                // request that failed.
                if (((MyApp) getApplication()).getPhoto() == null) {
                    ToastManager.showToast(this, "คุณยังไม่ได้เซ็นลายเซ็น");
                } else {
                    // Disabled while sending so a second tap cannot start a parallel chain; the
                    // failure path enables it again.
                    view.header.btnHeaderNext.setEnabled(false);
                    dialogSubmit.setMessage("ส่งรายละเอียดการตรวจสภาพรถ");
                    dialogSubmit.show();
                    sendCurrentRequest();
                }
                return;
        }
        next();
    }

    private void next() {
        currentStep++;
        // The animations are set before showStep changes the displayed child, so the change slides
        // in from the right.
        view.viewFlipperCarInspectionMain.setInAnimation(ViewFlipperAnimation.inFromRightAnimation());
        view.viewFlipperCarInspectionMain.setOutAnimation(ViewFlipperAnimation.outToLeftAnimation());
        showStep();
    }

    /**
     * Back from the first part ends the activity; back from the mileage returns to the last part.
     */
    private void prev() {
        // Inside step 0, back moves between parts before it leaves the step.
        if (currentStep == 0 && currentPart > 0) {
            currentPart--;
            setBodyPart();
            return;
        }
        currentStep--;
        view.viewFlipperCarInspectionMain.setInAnimation(ViewFlipperAnimation.inFromLeftAnimation());
        view.viewFlipperCarInspectionMain.setOutAnimation(ViewFlipperAnimation.outToRightAnimation());
        // Stepping back past step 0 finishes the activity without sending anything.
        if (currentStep < 0) finish();
        else showStep();
    }

    private void showStep() {
        // On step 0, setBodyPart overwrites this title with the part name and its counter.
        view.header.lblHeaderBackTitle.setText(strTitle[currentStep]);
        view.header.lblHeaderBackNext.setText(strNextTitle[currentStep]);
        switch (currentStep) {
            case 0:
                setBodyPart();
                break;
            case 1:
                view.viewFlipperCarInspectionMain.setDisplayedChild(1);
                break;
            case 2:
            case 3:
                setAnotherPartList();
                break;
            case 4:
                fillData();
                view.viewFlipperCarInspectionMain.setDisplayedChild(3);
                break;
        }
    }

    private void setBodyPart() {
        view.viewFlipperCarInspectionMain.setDisplayedChild(0);
        // With 8 parts and currentPart 2, the title reads the third part's name followed by 3/8.
        view.header.lblHeaderBackTitle.setText(strPart[currentPart] + " " + (currentPart + 1) + "/" + strPart.length);
        PartItem item = listBodyPart[currentPart];
        // A part not yet taken shows an empty preview and empty text; a taken part shows its
        // thumbnail and its saved description.
        view.takeABodyPart.imageCarInspectionTakeAPhotoPreview.setImageBitmap(item == null ? null : item.getBmpPart());
        view.takeABodyPart.txtCarInspectionDesc.setText(item == null ? "" : item.getStrSubTitle());
        view.takeABodyPart.btnCarInspectionTakeAPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This request code makes onActivityResult store the photo in listBodyPart at
                // currentPart.
                camera.take(BODY_PART);
            }
        });
    }

    /**
     * Step 2 lists the damages, step 3 the accessories; each photo first asks for the part's name.
     */
    private void setAnotherPartList() {
        final boolean isDamage = currentStep == 2;
        final ArrayList<PartItem> list = isDamage ? listDamagePart : listModifiedPart;
        final TextView lblNoData = isDamage ? view.takeAAnotherPart.lblCarInspectionTakeADamagePartNoDataTitle
                : view.takeAAnotherPart.lblCarInspectionTakeAModifiedPartNoDataTitle;

        view.viewFlipperCarInspectionMain.setDisplayedChild(2);
        // Child 0 of the inner flipper is the damage mode and child 1 the accessory mode.
        view.takeAAnotherPart.viewFlipperCarInspectionMode.setDisplayedChild(isDamage ? 0 : 1);
        // The preview shows the most recently added item, or nothing when the list is empty.
        view.takeAAnotherPart.imageCarInspectionTakeAAnotherPhotoPreview.setImageBitmap(list.isEmpty() ? null : list.get(list.size() - 1).getBmpPart());
        lblNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);

        // The adapter shares the list, so a row deleted there is gone from this list too.
        DamageListAdapter adapter = new DamageListAdapter(this, list) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                // Keeps the no-data label in step with the list after the adapter reports a
                // change, including a row it removed.
                lblNoData.setVisibility(listDamage.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        (isDamage ? view.takeAAnotherPart.listViewCarInspectionDamagePart
                : view.takeAAnotherPart.listViewCarInspectionModifiedPart).setAdapter(adapter);

        // The listener is replaced on each call, so the button always follows the kind of the
        // current step.
        view.takeAAnotherPart.btnCarInspectionTakeAPhotoDamageAndModified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPartInfoDialog(isDamage ? DAMAGE_PART : MODIFIED_PART);
            }
        });
    }

    private void showPartInfoDialog(final byte mode) {
        final Dialog dialog = new Dialog(this, R.style.NoTileDialog);
        dialog.setContentView(R.layout.layout_inspection_part_info_dialog);
        final CarInspectionPartInfoDialog info = new CarInspectionPartInfoDialog(dialog);
        info.btnPartDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        info.btnPartDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name made only of spaces is refused, and it is the trimmed name that gets
                // stored.
                if (info.txtPartInfoDialogPart.getText().toString().trim().length() == 0) {
                    ToastManager.showToast(getBaseContext(), "กรุณาระบุชิ้นส่วน");
                    return;
                }
                // Stored before the camera starts, because onActivityResult reads it when the
                // photo returns.
                currentAnotherPart = info.txtPartInfoDialogPart.getText().toString().trim();
                dialog.dismiss();
                camera.take(mode);
            }
        });
        dialog.show();
    }

    private void showNoTakeAPhotoDialog(String part) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("กรุณาถ่ายรูป");
        alert.setMessage(part);
        alert.setPositiveButton("ตกลง", null);
        alert.show();
    }

    private void fillData() {
        Owner owner = car.getOwner();
        // A missing owner, brand or model shows a dash instead of throwing.
        view.summary.lblInspectionSummaryOwnerName.setText(owner == null ? "-" : owner.getFirstName() + " " + owner.getLastName());
        view.summary.lblInspectionSummaryOwnerTel.setText(owner == null ? "-" : owner.getMobile());
        view.summary.lblInspectionSummaryCarBrand.setText(car.getBrand() == null ? "-" : car.getBrand().getName());
        view.summary.lblInspectionSummaryCarModel.setText(car.getModel() == null ? "-" : car.getModel().getName());
        // The counts are the list sizes when the summary is shown; showStep refreshes them each
        // time step 4 is entered.
        view.summary.lblInspectionSummaryTotalAccessory.setText("" + listModifiedPart.size());
        view.summary.lblInspectionSummaryTotalDamage.setText("" + listDamagePart.size());
        view.summary.lblInspectionSummaryMile.setText(view.fillDesc.txtCarInspectionCarMile.getText().toString());
        view.summary.lblInspectionSummaryReference.setText(view.fillDesc.txtCarInspectionReference1.getText().toString());
    }

    private Authenticate getAuth() {
        return ((MyApp) getApplication()).getCurrentUser().getAuth();
    }

    private Location getLocation() {
        // Takes a fresh reading on every call, with the two values written as strings in the order
        // returned.
        double[] location = ((MyApp) getApplication()).getLocationManager();
        return new Location("" + location[0], "" + location[1]);
    }

    /**
     * Picks the request from currentUpload: below 0 creates the inspection, an index within
     * listUpload sends that prebuilt photo body, and past the end sends the signature submit.
     */
    private void sendCurrentRequest() {
        Gson gson = new Gson();
        if (currentUpload < 0) {
            // The new policy carries only the car id, one entry taken by index from MyApp's
            // insurance list, and the mileage and reference as typed.
            Policy policy = new Policy(new Car(car.getId()), ((MyApp) getApplication()).getListInsurance().get(44),
                    view.fillDesc.txtCarInspectionCarMile.getText().toString(),
                    view.fillDesc.txtCarInspectionReference1.getText().toString());
            send(Constants.ADD_INSPECTION_DUMMY, gson.toJson(new AddInspectionDummyRequest(new Device(this), getAuth(), policy)));
        } else if (currentUpload < listUpload.size()) {
            // With 10 uploads, index 0 reads 1/10 and index 9 reads 10/10.
            dialogSubmit.setMessage("กำลังส่งข้อมูลรูปภาพ " + (currentUpload + 1) + "/" + listUpload.size());
            send(listUpload.get(currentUpload)[0], listUpload.get(currentUpload)[1]);
        } else {
            // Checked non-null in onNext before the chain starts; the submit carries the stored
            // policyId.
            byte[] signature = ((MyApp) getApplication()).getPhoto();
            Bitmap bmpSignature = BitmapFactory.decodeByteArray(signature, 0, signature.length);
            dialogSubmit.setMessage("รอสักครู่");
            send(Constants.ADD_INSPECTION_SUBMIT, gson.toJson(new SubmitInspectionRequest(new Device(this), getAuth(), new Image(bmpSignature), new Policy(policyId))));
        }
    }

    private void send(String url, String request) {
        // Every request of the chain goes through here, and each reply goes to onSendResponse.
        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", url, request, WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onSendResponse(result);
            }
        }.execute();
    }

    private void onSendResponse(String result) {
        try {
            // Every reply, the create and submit included, is read with this one class. A null or
            // malformed reply throws and takes the failure path.
            ReceivePolicyForEditResponse response = new Gson().fromJson(result, ReceivePolicyForEditResponse.class);
            if (response.getResult().getSuccess().equals("true")) {
                // Only the create reply carries the new policy id. The upload bodies are built
                // right after it because each one needs that id.
                if (currentUpload < 0) {
                    policyId = response.getPolicy().getId();
                    combineUpload();
                }
                // Post-increment compares the old value: with 3 uploads, the replies at -1, 0, 1
                // and 2 send uploads 0, 1 and 2 and then the submit, and the submit's reply tests
                // 3 < 3, which is false, and finishes. A failure skips the increment, so the retry
                // resends the same request.
                if (currentUpload++ < listUpload.size()) {
                    sendCurrentRequest();
                } else {
                    // The photos were sent, so the local copies go.
                    ImageProcess.deleteOutputMediaFile(ImageProcess.getRootOutputMediaFile());
                    dialogSubmit.dismiss();
                    ToastManager.showToast(this, "การส่งข้อมูลการตรวจสภาพรถเสร็จเรียบร้อย");
                    // Returns to the car list in inspection mode, passing MyApp's sign-in mode.
                    Intent intent = new Intent(this, CarList.class);
                    intent.putExtra("MODE", CarList.TO_CAR_INSPECTION);
                    intent.putExtra("mode", ((MyApp) getApplication()).getSignInMode());
                    startActivity(intent);
                    finish();
                }
                return;
            }
            // Only a parsed reply whose success is not true is logged; exceptions are printed
            // instead.
            LogManager.showErrorLog("INSPECTION", response.getResult().getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialogSubmit.dismiss();
        view.header.btnHeaderNext.setEnabled(true);
        ToastManager.showToast(this, "ไม่สามารถส่งข้อมูลการตรวจสภาพรถได้ กรุณาลองใหม่อีกครั้ง");
    }

    /**
     * One upload per photo; seq numbers each kind from 1.
     */
    private void combineUpload() {
        Gson gson = new Gson();
        Policy policy = new Policy(policyId);
        listUpload = new ArrayList<String[]>();
        // Every slot is filled here, since step 0 cannot be left with a photo missing. Bodies are
        // serialized once, so a retry resends exactly the same JSON, locations included.
        for (int i = 0; i < listBodyPart.length; i++) {
            PartItem item = listBodyPart[i];
            // The desc is the title plus the description, trimmed: a title Front with an empty
            // description gives Front.
            Part part = new Part((item.getStrTitle() + " " + item.getStrSubTitle()).trim(), getLocation(), i + 1);
            listUpload.add(new String[]{Constants.ADD_INSPECTION_PART,
                    gson.toJson(new AddInspectionPartRequest(new Device(this), getAuth(), new Image(item.getImagePath()), part, policy))});
        }
        for (int i = 0; i < listDamagePart.size(); i++) {
            PartItem item = listDamagePart.get(i);
            // The typed name serves as both the damage's desc and its part.
            Damage damage = new Damage(item.getStrTitle(), getLocation(), item.getStrTitle(), i + 1);
            listUpload.add(new String[]{Constants.ADD_INSPECTION_DAMAGE,
                    gson.toJson(new AddInspectionDamageRequest(new Device(this), getAuth(), damage, new Image(item.getImagePath()), policy))});
        }
        for (int i = 0; i < listModifiedPart.size(); i++) {
            PartItem item = listModifiedPart.get(i);
            Accessory accessory = new Accessory(item.getStrTitle(), getLocation(), i + 1);
            listUpload.add(new String[]{Constants.ADD_INSPECTION_ACCESSORY,
                    gson.toJson(new AddInspectionAccessoryRequest(new Device(this), getAuth(), accessory, new Image(item.getImagePath()), policy))});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result other than SIGNATURE is a photo; a cancelled camera changes nothing.
        if (resultCode == RESULT_OK && requestCode != SIGNATURE) {
            try {
                // Re-saved at 1024x768 and geotagged before it is kept; the bitmap is the thumbnail.
                String path = camera.saveTaken();
                // The thumbnail is requested at 220 by 140 from the saved file, while
                // combineUpload uploads the file at its full path.
                Bitmap bitmap = ImageProcess.getSampleBitmapFromFile(path, 220, 140);
                switch (requestCode) {
                    case BODY_PART:
                        // A retake replaces the part's item and resets its description to empty.
                        // The text field still holds what was typed, and onNext copies it back.
                        listBodyPart[currentPart] = new PartItem(bitmap, strPart[currentPart], "", path);
                        view.takeABodyPart.imageCarInspectionTakeAPhotoPreview.setImageBitmap(bitmap);
                        break;
                    case DAMAGE_PART:
                        // Damages and accessories are appended, then the list is rebuilt to show
                        // the new row.
                        listDamagePart.add(new PartItem(bitmap, currentAnotherPart, "", path));
                        setAnotherPartList();
                        break;
                    case MODIFIED_PART:
                        listModifiedPart.add(new PartItem(bitmap, currentAnotherPart, "", path));
                        setAnotherPartList();
                        break;
                }
            } catch (Exception ex) {
                // A failed save leaves the previous state, so a body-part slot that was empty
                // still blocks Next.
                ex.printStackTrace();
                ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
            }
        }

        if (requestCode == SIGNATURE && resultCode == CustomSignature.SIGN_OK) {
            // The summary shows a resized copy, while the full bytes stay in MyApp for the submit.
            byte[] signature = ((MyApp) getApplication()).getPhoto();
            view.summary.imageCarInspectionSummarySignature.setImageBitmap(
                    ImageProcess.resizeImage(BitmapFactory.decodeByteArray(signature, 0, signature.length)));
            view.summary.lblInspectionSignatureTextGuide.setVisibility(View.GONE);
        }

        if (requestCode == SIGNATURE && resultCode == CustomSignature.SIGN_CANCEL) {
            ((MyApp) getApplication()).resetPhoto();
            view.summary.imageCarInspectionSummarySignature.setImageBitmap(null);
            view.summary.lblInspectionSignatureTextGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the header's back button, so it steps back instead
        // of closing the screen at once.
        prev();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the camera's permissions helper with every request code, unfiltered.
        camera.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
