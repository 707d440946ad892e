/*
 * Fetches the policy from GET_POLICY and keeps only its items with status id 1003, in three
 * parallel lists. The user re-shoots each item through InspectionCamera, with the list position
 * used as the request code. Once every slot has a photo, Next opens CustomSignature, which leaves
 * the signature bytes in MyApp's shared photo. Sending is a chain: each reply handler advances
 * currentUpload and calls sendCurrentRequest again, so the requests go out one at a time. The
 * shared photo is reset on entry and on a cancelled signature, so an earlier signature is not
 * sent.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.galmeza.telvetro.www.mti_telvetro.Commons.CustomListAdapter.EditPartItemListAdapter;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Commons.Utilities;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddAccessories.Request.AddInspectionAccessoryRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDamage.Request.AddInspectionDamageRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDummy.Request.AddInspectionDummyRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddPart.Request.AddInspectionPartRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddSubmit.Request.SubmitInspectionRequest;
import com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Request.GetPolicyForEditRequest;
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
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Modified.ImageForEdit;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Part;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.EditCarInspection.CarInspectionEditView;
import com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.EditCarInspection.EditCarInspectionConfirmDialogView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Fixes an inspection returned for edit (status 1003): its parts, damages and accessories in
 * status 1003 are listed and each re-shot, then it is signed and sent again through
 * policy/inspection/edit, one upload per photo and policy/inspection/submit.
 */
public class CarInspectionEdit extends Activity {
    /**
     * Progress dialog of the current network phase. A new one is created for the fetch and for
     * each signed send round, and the response handlers dismiss it.
     */
    private ProgressDialog dialog;
    private CarInspectionEditView view;
    /**
     * take() receives the list position as request code, saveTaken() returns what ImageForEdit
     * wraps, and permission results are forwarded to its permissions field.
     */
    private InspectionCamera camera;
    /**
     * Read from the policyId extra; an Intent with no extras makes getExtras() return null, and a
     * missing key yields 0.
     */
    private int policyId;
    /**
     * Parallel lists: the returned item, the URL that uploads its kind, and its new photo (null
     * until taken).
     */
    private ArrayList<Part> listEditPart;
    private ArrayList<String> listEditUrl;
    /**
     * A null entry marks an item not yet re-shot; the Next handler's contains(null) check relies
     * on that.
     */
    private ArrayList<ImageForEdit> listEditImage;
    /**
     * -1 is policy/inspection/edit, then each index of listEditPart, then the submit.
     */
    private int currentUpload = -1;
    /**
     * Row tapped last. The guide dialog and camera.take both read it, so the dialog shows that row
     * and the photo comes back for the same slot.
     */
    private int currentSelectedPosition;
    /**
     * Request code of the signature screen; any other is a list position for a new photo.
     */
    private final byte SIGNATURE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Order matters: the view exists before setViewTitle wires its header, and the three lists
     * exist before the fetch reply fills them.
     */
    private void initialize() {
        setContentView(R.layout.layout_inspection_edit);
        view = new CarInspectionEditView(this);
        camera = new InspectionCamera(this);
        listEditPart = new ArrayList<Part>();
        listEditUrl = new ArrayList<String>();
        listEditImage = new ArrayList<ImageForEdit>();
        ((MyApp) getApplication()).resetPhoto();

        policyId = getIntent().getExtras().getInt("policyId");
        setViewTitle();
        getInspectionEditList();
    }

    private void setViewTitle() {
        view.header.lblHeaderBackTitle.setText("แก้ไขข้อมูล");
        view.header.btnHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to CarList in inspection mode, passing MyApp's sign-in mode under the
                // lower-case key. REORDER_TO_FRONT brings an existing CarList forward rather than
                // stacking a new one, and finish drops this screen with any unsent photos.
                Intent intent = new Intent(getApplicationContext(), CarList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("MODE", CarList.TO_CAR_INSPECTION);
                intent.putExtra("mode", ((MyApp) getApplication()).getSignInMode());
                startActivity(intent);
                finish();
            }
        });

        view.header.lblHeaderBackNext.setText("เสร็จสิ้น");
        view.header.btnHeaderNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list also passes, since it holds no null. A policy with no returned
                // items therefore goes straight to signing and sends only the edit call and the
                // submit.
                if (!listEditImage.contains(null)) {
                    // Disabled so a second tap cannot open another signature screen. Only a
                    // cancelled signature or a failed send enables it again.
                    view.header.btnHeaderNext.setEnabled(false);
                    startActivityForResult(new Intent(CarInspectionEdit.this, CustomSignature.class), SIGNATURE);
                } else ToastManager.showToast(getBaseContext(), "คุณยังไม่ได้แก้ไขรูป");
            }
        });
    }

    private Authenticate getAuth() {
        return ((MyApp) getApplication()).getCurrentUser().getAuth();
    }

    private void getInspectionEditList() {
        // Sends only the policy id with device and auth; the reply is handed to
        // onReceiveInspectionEditResponse from onPostExecute.
        GetPolicyForEditRequest request = new GetPolicyForEditRequest(new Device(this), getAuth(), new Policy(policyId));
        dialog = new ProgressDialog(this);
        // A touch outside the dialog does not close it, so the fetch keeps its progress display.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("กรุณารอสักครู่");
        dialog.setMessage("กำลังดึงข้อมูล");
        dialog.show();

        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", Constants.GET_POLICY, new Gson().toJson(request), WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onReceiveInspectionEditResponse(s);
            }
        }.execute();
    }

    private void onReceiveInspectionEditResponse(String s) {
        try {
            // Dismissed first so the dialog closes on both the success and the failure path.
            dialog.dismiss();
            // Any exception here, such as a null or malformed reply, a missing result, success,
            // policy or car, drops to the failure lines below.
            ReceivePolicyForEditResponse response = new Gson().fromJson(s, ReceivePolicyForEditResponse.class);
            // success is compared as the exact string true, so any other value counts as failure.
            if (response.getResult().getSuccess().equals("true")) {
                Car car = response.getPolicy().getCar();
                // Parts are added first, then damages, then accessories. List positions, photo
                // request codes and upload order all follow that order.
                if (car.getParts() != null)
                    for (Part part : car.getParts())
                        addReturnedItem(part, Constants.ADD_INSPECTION_PART);
                // Each damage is wrapped as a Part that also keeps damage.getPart(), which
                // sendCurrentRequest later puts back into the new Damage.
                if (car.getDamages() != null)
                    for (Damage damage : car.getDamages())
                        addReturnedItem(new Part(damage.getId(), damage.getStatus(), damage.getDesc(), damage.getRevision(),
                                damage.getSeq(), damage.getLinks(), damage.getPart()), Constants.ADD_INSPECTION_DAMAGE);
                // Accessories use the Part constructor without that extra part value.
                if (car.getAccessories() != null)
                    for (Accessory accessory : car.getAccessories())
                        addReturnedItem(new Part(accessory.getId(), accessory.getStatus(), accessory.getDesc(), accessory.getRevision(),
                                accessory.getSeq(), accessory.getLinks()), Constants.ADD_INSPECTION_ACCESSORY);
                // The adapter is attached only after all three kinds have been collected.
                setInspectionEditList();
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on any failure. Nothing in this class enables Next again or repeats the fetch,
        // so the user can only go back.
        view.header.btnHeaderNext.setEnabled(false);
        ToastManager.showToast(this, "ไม่สามารถดึงข้อมูลได้ กรุณาลองใหม่อีกครั้ง");
    }

    /**
     * An item is returned for a new photo when it carries the returned inspection's status, 1003.
     */
    private void addReturnedItem(Part part, String url) {
        // A null status or any other status id skips the item. The three adds keep the lists the
        // same length, with null meaning no new photo yet.
        if (part.getStatus() != null && "1003".equals(part.getStatus().getId())) {
            listEditPart.add(part);
            listEditUrl.add(url);
            listEditImage.add(null);
        }
    }

    private void setInspectionEditList() {
        // A new adapter on every call; onActivityResult calls this again after each photo so that
        // row shows its new image.
        view.listInspectionEdit.setAdapter(new EditPartItemListAdapter(this, listEditPart, listEditImage));
        view.listInspectionEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Kept in a field because the dialog's OK listener and the later camera result
                // both need it.
                currentSelectedPosition = position;
                showImageGuideDialog();
            }
        });
    }

    /**
     * Shows the returned photo, or the new one once taken; OK goes on to the camera.
     */
    private void showImageGuideDialog() {
        final Dialog builder = new Dialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(R.layout.layout_edit_inspection_part_guide_dialog);
        EditCarInspectionConfirmDialogView v = new EditCarInspectionConfirmDialogView(builder);
        v.lblHeaderTitle.setText(listEditPart.get(currentSelectedPosition).getDesc());
        if (listEditImage.get(currentSelectedPosition) != null)
            v.imageEditInspectionDialogGuide.setImageBitmap(Utilities.getImageFromString(listEditImage.get(currentSelectedPosition).getText()));
        else
            ImageLoader.getInstance().displayImage(listEditPart.get(currentSelectedPosition).getLinks().getSource(), v.imageEditInspectionDialogGuide);

        v.btnEditInspectionDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        v.btnEditInspectionDialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // The dialog closes before the camera starts, and the position becomes the request
                // code that onActivityResult uses as the slot index.
                camera.take(currentSelectedPosition);
            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result other than SIGNATURE is a photo. A failed save leaves the slot as it was,
        // so a slot still null keeps Next blocked until that item is retaken.
        if (resultCode == RESULT_OK && requestCode != SIGNATURE) {
            try {
                // The list position is the request code.
                listEditImage.set(requestCode, new ImageForEdit(camera.saveTaken(), true));
                setInspectionEditList();
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastManager.showDebugToast(this, "มีข้อผิดพลาด กรุณาถ่ายใหม่อีกครั้ง");
            }
        }

        // Every signed attempt restarts at -1, so after a failure the edit call and all photos are
        // sent again.
        if (requestCode == SIGNATURE && resultCode == CustomSignature.SIGN_OK) {
            currentUpload = -1;
            dialog = new ProgressDialog(this);
            dialog.setTitle("กรุณารอสักครู่");
            dialog.setMessage("กำลังส่งข้อมูล");
            dialog.show();
            sendCurrentRequest();
        }

        // Clears the shared signature bytes and re-enables Next so the user can sign again.
        if (requestCode == SIGNATURE && resultCode == CustomSignature.SIGN_CANCEL) {
            ((MyApp) getApplication()).resetPhoto();
            view.header.btnHeaderNext.setEnabled(true);
        }
    }

    /**
     * Chooses the request from currentUpload: below 0 the edit call, an index within the list that
     * item's upload, past the end the submit. onSendResponse calls it again after each successful
     * reply.
     */
    private void sendCurrentRequest() {
        Gson gson = new Gson();
        Policy policy = new Policy(policyId);
        if (currentUpload < 0) {
            // The policy carries only its id for this call.
            send(Constants.UPDATE_INSPECTION_DESC, gson.toJson(new AddInspectionDummyRequest(new Device(this), getAuth(), policy)));
        } else if (currentUpload < listEditPart.size()) {
            Part part = listEditPart.get(currentUpload);
            // The url recorded in addReturnedItem picks the request type below; anything that is
            // neither a part nor a damage is sent as an accessory.
            String url = listEditUrl.get(currentUpload);
            Image image = listEditImage.get(currentUpload);
            // Location is read fresh for each upload, so each item carries the position at its own
            // send time. The two values are written as strings in the order returned.
            double[] latLng = ((MyApp) getApplication()).getLocationManager();
            Location location = new Location("" + latLng[0], "" + latLng[1]);
            // The same seq makes the new photo the next revision of the returned one.
            Object request = url.equals(Constants.ADD_INSPECTION_PART)
                    ? new AddInspectionPartRequest(new Device(this), getAuth(), image, new Part(part.getDesc(), location, part.getSeq()), policy)
                    : url.equals(Constants.ADD_INSPECTION_DAMAGE)
                    ? new AddInspectionDamageRequest(new Device(this), getAuth(), new Damage(part.getDesc(), location, part.getPart(), part.getSeq()), image, policy)
                    : new AddInspectionAccessoryRequest(new Device(this), getAuth(), new Accessory(part.getDesc(), location, part.getSeq()), image, policy);
            // The counter is 1-based: with 3 items, index 0 reads 1/3 and index 2 reads 3/3.
            dialog.setMessage("กำลังส่งข้อมูลรูปภาพ " + (currentUpload + 1) + "/" + listEditPart.size());
            send(url, gson.toJson(request));
        } else {
            // Signature bytes left in MyApp by CustomSignature are decoded for the submit. A null
            // array throws here, and since this runs inside onSendResponse's try, it ends on that
            // method's failure path.
            byte[] signature = ((MyApp) getApplication()).getPhoto();
            Bitmap bmpSignature = BitmapFactory.decodeByteArray(signature, 0, signature.length);
            send(Constants.ADD_INSPECTION_SUBMIT, gson.toJson(new SubmitInspectionRequest(new Device(this), getAuth(), new Image(bmpSignature), policy)));
        }
    }

    /**
     * Every step of the chain goes through here, and each reply comes back to onSendResponse,
     * which chooses the next step.
     */
    private void send(String url, String request) {
        new WebServiceRequestBlueprint(this, "application/json; charset=utf-8", url, request, WebServiceRequestBlueprint.LONG_TIMEOUT) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                onSendResponse(s);
            }
        }.execute();
    }

    private void onSendResponse(String s) {
        try {
            // Every reply, the edit and submit included, is parsed with the same class, and only
            // its result is read.
            ReceivePolicyForEditResponse response = new Gson().fromJson(s, ReceivePolicyForEditResponse.class);
            if (response.getResult().getSuccess().equals("true")) {
                // Compares the old value, then increments. With 2 items, the replies at -1, 0 and
                // 1 send item 0, item 1 and then the submit at index 2. The submit's reply tests 2
                // < 2, which is false, and the screen finishes.
                if (currentUpload++ < listEditPart.size()) {
                    sendCurrentRequest();
                } else {
                    // The camera output folder is deleted only after the submit succeeds.
                    ImageProcess.deleteOutputMediaFile(ImageProcess.getRootOutputMediaFile());
                    dialog.dismiss();
                    ToastManager.showToast(this, "การส่งข้อมูลการตรวจสภาพรถเสร็จเรียบร้อย");
                    // Unlike the back button, this Intent sets no flags.
                    Intent intent = new Intent(this, CarList.class);
                    intent.putExtra("MODE", CarList.TO_CAR_INSPECTION);
                    intent.putExtra("mode", ((MyApp) getApplication()).getSignInMode());
                    startActivity(intent);
                    finish();
                }
                return;
            }
            LogManager.showErrorLog("INSPECTION EDIT", response.getResult().getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A failure starts the round again from policy/inspection/edit after a new signature.
        dialog.dismiss();
        view.header.btnHeaderNext.setEnabled(true);
        ToastManager.showToast(this, "ไม่สามารถส่งรายการแก้ไขได้ กรุณาลองใหม่อีกครั้ง");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the camera's permissions helper with every request code, unfiltered.
        camera.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
