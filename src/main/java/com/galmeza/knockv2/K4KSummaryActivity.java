/*
 * Runs the two-sided confirmation after an accident match and leads to the photo screen. onCreate
 * subscribes this device to MQTT and fetches both parties. It then builds one info card per party
 * and wires Accept and Decline with their tokens. updateAccept sends the decision to the server. A
 * non-empty task id in the reply goes straight to K4KTakePhotoActivity. Otherwise the decision is
 * published to the other party. Incoming messages land in the shared data field, and a repeating
 * CountDownTimer polls data against isMeAccept. On agreement it fetches the task id and moves on,
 * and on disagreement it shows a cancelled view. clearActionToken lets a waiting user withdraw and
 * choose again.
 */
package com.galmeza.knockv2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.entity.MessageK4K;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.mqtt.MqttConfig;
import com.galmeza.knockv2.mqtt.RequestMqttAsyncTask;
import com.galmeza.knockv2.utils.Constant;
import com.galmeza.knockv2.utils.ImageUtils;
import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.TelveTroError;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.galmeza.knockv2.v2library.graph.GraphPolicy;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.view.K4KInfoView;
import com.galmeza.knockv2.view.K4KSummaryView;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Shows both parties after matching and lets the user accept or decline. Each side publishes its
 * decision to the other's "telvetro/k4k/<token>" topic. Once the user has accepted, a repeating
 * timer compares the decisions.
 */
public class K4KSummaryActivity extends BaseActivity implements RequestMqttAsyncTask.callbackConnecting {

    K4KSummaryView view;
    RequestMqttAsyncTask mqttAsyncTask;
    K4KModel k4kModel;
    CreateDialog createDialog;
    String myTopic;
    /**
     * Tri-state: null until a button is tapped and again after a successful cancel; the timer
     * ignores every tick while it is null.
     */
    Boolean isMeAccept = null;
    /**
     * Latest decoded message from the other side; each arrival overwrites it and a cancel clears
     * it, so the timer only ever sees the newest decision.
     */
    MessageK4K data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k4_ksummary;
    }

    @Override
    protected boolean useBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k4kModel = new K4KModel(this);
        view = new K4KSummaryView(this);
        setTitle(view.wordClaim.getTitleSummary());
        createDialog = new CreateDialog(this);
        myTopic = "telvetro/k4k/" + K4KManager.getInstance().getMyTokenId();

        // Subscribes to the user's own topic, the same string as myTopic. The other side publishes
        // to "telvetro/k4k/" + its party token, so its messages arrive here.
        mqttAsyncTask = RequestMqttAsyncTask.getInstance(this).init(MqttConfig.createMqtt())
                .addCallback(this).connect()
                .subscribe("telvetro/k4k/" + K4KManager.getInstance().getMyTokenId());

        // Sends only this user's token; the callback receives both this party and the other.
        getMatching(K4KManager.getInstance().getMyTokenId());
    }

    /**
     * Shows progress until the callback returns. If either party is null, the spinner closes but
     * rlRoot stays hidden and the buttons get no listeners.
     */
    private void getMatching(String tokenId) {
        progressDialog.show();
        k4kModel.k4kMatching(tokenId, new K4KModel.MatchingCallback() {
            @Override
            public void onSuccess(GraphParty party, GraphParty parties) {
                progressDialog.dismiss();
                if (party == null || parties == null) {
                    return;
                }

                view.lnMyInfo.addView(initInfo(party, "ข้อมูลรถประกัน"));
                view.lnPartyInfo.addView(initInfo(parties, "ข้อมูลรถคู่กรณี"));
                // The buttons are wired only here, once both tokens are known from the matching
                // reply.
                clickedListener(party.getTokenId(), parties.getTokenId());
                view.rlRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialog.dismiss();
                createDialog.alert(message.getTitleMessage(), message.getBodyMessage());
            }
        });
    }

    /**
     * Reached from the timer once both decisions agree; it asks the server for this user's task id
     * and opens the photo screen with it. On failure the alert only closes, leaving the waiting
     * view in place.
     */
    private void getTaskOwnId(String tokenId) {
        k4kModel.getTask(tokenId, new K4KModel.TaskOwnCallback() {
            @Override
            public void onSuccess(final String taskId) {
                goSignature(taskId);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                createDialog.alert(message.getTitleMessage(),
                        message.getBodyMessage(),
                        wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onMessageArrived(String topic, MqttMessage message) {
        // The payload is decoded with the platform default charset and parsed by Gson into
        // MessageK4K. Malformed JSON makes Gson throw here. The topic is not checked, and the
        // timer reads the result on its next tick.
        String data = new String(message.getPayload());
        Logger.logInfo(data);
        this.data = new Gson().fromJson(data, MessageK4K.class);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onDeliveryComplete(IMqttDeliveryToken token) {

    }

    @Override
    public void onFailure(TelveTroError error) {

    }

    /**
     * Accept sets isMeAccept to true and calls the server at once. Decline sets isMeAccept to
     * false before the confirmation dialog. Of the two listeners passed to alert2Button, only the
     * second calls updateAccept with false; the first just dismisses. A dismissed dialog therefore
     * leaves isMeAccept false with nothing sent.
     */
    private void clickedListener(String myTokenId, final String partiesToken) {
        view.lnBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeAccept = true;
                updateAccept(myTokenId, partiesToken, true);
            }
        });

        view.lnBtnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeAccept = false;
                createDialog.alert2Button(K4KSummaryActivity.this.view.wordClaim.getLbMessageNotAcceptData(),
                        K4KSummaryActivity.this.view.wordClaim.getLbMessageBackToRenew(),
                        K4KSummaryActivity.this.wordCommon.getBtnNo(),
                        K4KSummaryActivity.this.wordCommon.getBtnYes(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                updateAccept(myTokenId, partiesToken, false);
                            }
                        });
            }
        });
    }

    /**
     * Inflates item_info_k4k with no parent and fills one party's card. The fault colour is green
     * for RIGHT and red for WRONG or ABOUT_SHARING; any other id keeps the layout colour. Fault
     * and car are dereferenced without checks, so a party missing either throws. Missing policy,
     * insurer or province leaves those fields as laid out.
     */
    private View initInfo(final GraphParty party, String title) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_info_k4k, null);
        K4KInfoView view1 = new K4KInfoView(this, view);
        GraphCar car = party.getCarInfo();
        GraphPartyFault fault = party.getPartyFault();
        if (fault.getId().equals(Constant.RIGHT)) {
            view1.tvTitleMyFault.setTextColor(Utils.getColor(this, R.color.green_merald));
        } else if (fault.getId().equals(Constant.WRONG)) {
            view1.tvTitleMyFault.setTextColor(Utils.getColor(this, R.color.red_dark));
        } else if (fault.getId().equals(Constant.ABOUT_SHARING)) {
            view1.tvTitleMyFault.setTextColor(Utils.getColor(this, R.color.red_dark));
        }
        view1.tvTitleMyFault.setText("(" + party.getPartyFault().getName() + ")");
        view1.tvTitleMyInfo.setText(title);
        GraphPolicy policy;
        if (car.getPolicy() != null) {
            policy = car.getPolicy();
            if (policy.getInsurer() != null) {
                view1.tvInsuranceCompany.setText(policy.getInsurer().getName());
                ImageUtils.displayImage(this, view1.ivInsureCompany, policy.getInsurer().getLogo(), R.drawable.ic_thumb_insure);
            }
            view1.tvPolicyOwn.setText(Utils.stringNotNull(policy.getOwnerFirstName())
                    + " " + Utils.stringNotNull(policy.getOwnerLastName()));
            view1.tvPolicyNo.setText(policy.getCode());
        }

        view1.tvCarRegis.setText(Utils.stringNotNull(car.getRegisFront())
                + " " + Utils.stringNotNull(car.getRegisBack()));

        if (car.getProvince() != null) {
            view1.tvCarRegisProvince.setText(car.getProvince().getName());
        }

        view1.tvDriverName.setText(Utils.stringNotNull(party.getFisrtName())
                + " " + Utils.stringNotNull(party.getLastName()));

        view1.tvPhone.setText(party.getPhoneNumber());
        return view;
    }

    /**
     * Cancel from the waiting view; the server call uses the stored own token rather than myToken.
     * A non-empty taskId means a task already exists, so cancelling is refused and OK opens the
     * photo screen. Otherwise a cancel message (accept false, cancel true) is published to the
     * other party. data, isMeAccept and the main view are then reset so the user can decide again.
     * With isMeAccept null, the still-running timer ignores its ticks.
     */
    private void clearActionToken(final String myToken, final String partiesToken) {
        k4kModel.clearActionToken(K4KManager.getInstance().getMyTokenId(), new K4KModel.TaskOwnCallback() {
            @Override
            public void onSuccess(final String taskId) {

                if (taskId != null && !taskId.isEmpty()) {
                    createDialog.alert(K4KSummaryActivity.this.view.wordClaim.getLbMessageCannotCancel(),
                            K4KSummaryActivity.this.view.wordClaim.getLbMessageDonotNotAcceptContinue(),
                            K4KSummaryActivity.this.wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    goSignature(taskId);
                                }
                            });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mqttAsyncTask.publish("telvetro/k4k/" + partiesToken,
                                    MessageK4K.getMessage(myToken,
                                            false, true));
                        }
                    });
                    data = null;
                    view.showViewMain();
                    isMeAccept = null;
                }
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                dialog.alert(message.getTitleMessage(),
                        message.getBodyMessage());
            }
        });
    }

    /**
     * Sends this side's decision. A non-empty taskId in the reply means the task exists already: a
     * decline shows a notice first, and an accept goes straight to goSignature. An empty reply
     * publishes the decision, with cancel false, to the other party. An accept then shows the
     * waiting view with a cancel button and starts the polling timer. A decline closes the
     * activity with RESULT_OK.
     */
    private void updateAccept(final String myToken, final String partiesToken, final boolean isMeAccept) {
        progressDialog.show();
        k4kModel.updateAccept(myToken, isMeAccept, new K4KModel.TaskOwnCallback() {
            @Override
            public void onSuccess(final String taskId) {
                progressDialog.dismiss();
                if (taskId != null && !taskId.isEmpty()) {

                    if (!isMeAccept) {
                        createDialog.alert(view.wordClaim.getLbMessageDonotNotAccept(),
                                view.wordClaim.getLbMessageDonotNotAcceptContinue(),
                                wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        goSignature(taskId);
                                    }
                                });
                    } else {
                        goSignature(taskId);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mqttAsyncTask.publish("telvetro/k4k/" + partiesToken,
                                    MessageK4K.getMessage(myToken,
                                            isMeAccept, false));
                        }
                    });
                    if (isMeAccept) {
                        view.showViewResult(R.drawable.ic_waiting,
                                view.wordClaim.getLbMessageWaiting(),
                                view.wordClaim.getLbMessageWaitingParties(),
                                wordCommon.getBtnCancel(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        clearActionToken(myToken, partiesToken);
                                    }
                                });
                        countDownTimer.start();
                    } else {
                        goToMain();
                    }
                }
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialog.dismiss();
                // Status code "411" is handled as an expired token: after OK the activity closes;
                // any other failure only shows the server message.
                if (message.getStatus_code().equals("411")) {
                    createDialog.alert(K4KSummaryActivity.this.view.wordClaim.getLbTokenExpire(),
                            K4KSummaryActivity.this.view.wordClaim.getLbTokenExpireDoAgain(),
                            K4KSummaryActivity.this.wordCommon.getBtnOk(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    goToMain();
                                }
                            });
                } else {
                    createDialog.alert(message.getTitleMessage(),
                            message.getBodyMessage(), wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                }
            }
        });
    }


    /**
     * Runs for 60 s and ticks every 500 ms, and onFinish restarts it. Polling therefore continues
     * until a match cancels it or onDestroy does. A tick does nothing without a message, on a
     * cancel message, or before this side has decided. Equal decisions, e.g. true and true, fetch
     * the task id and stop the timer. Unequal ones, e.g. this side true and the other false, show
     * the cancelled-by-party view, whose OK closes the activity.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 500) {
        @Override
        public void onTick(long l) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data == null || data.isCancel() || isMeAccept == null) {
                        return;
                    }

                    // isMeAccept is known non-null here, so the Boolean is unboxed and the
                    // comparison is by value, not by reference.
                    if (isMeAccept == data.isAccept()) {
                        getTaskOwnId(K4KManager.getInstance().getMyTokenId());
                        countDownTimer.cancel();
                    } else {
                        view.showViewResult(R.drawable.ic_x_validate_pass,
                                K4KSummaryActivity.this.view.wordClaim.getLbMessageCancelByParties(),
                                K4KSummaryActivity.this.view.wordClaim.getLbMessageBackToRenew(),
                                "ตกลง", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        goToMain();
                                    }
                                });
                    }
                }
            });
        }

        @Override
        public void onFinish() {
            countDownTimer.start();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling breaks the restart loop in onFinish, which would otherwise keep the timer
        // ticking after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Opens K4KTakePhotoActivity with task_id, reports RESULT_OK to the caller and finishes, so
     * backing out of the next screen does not return here.
     */
    private void goSignature(String taskId) {
        Intent intent = new Intent(K4KSummaryActivity.this, K4KTakePhotoActivity.class);
        intent.putExtra("task_id", taskId);
        startActivityForResult(intent, 0);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only finishes with RESULT_OK; no other screen is started from here.
     */
    private void goToMain() {
        setResult(RESULT_OK);
        finish();
    }
}
