/*
 * Shows the parties that could be matched in a K4K exchange and negotiates a pairing with one of
 * them over MQTT. Each device subscribes to "telvetro/k4k/" plus its own token, and picking a
 * party publishes a request carrying a car description to that party's topic. Arriving messages
 * drive the shared state (data, chooseTokenParty, isChoosed, isSender) through accept, cancel,
 * busy or mismatch outcomes, and the resulting dialogs are posted through a Handler. A 20-second
 * timer closes an exchange that gets no answer. When both sides accept, the match is recorded
 * through K4KModel and the summary screen opens; leaving or refreshing first cancels the own token
 * on the server.
 */
package com.galmeza.knockv2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmeza.knockv2.adapter.PartyAdapter;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.entity.MessageK4K;
import com.galmeza.knockv2.interfaces.ICustomItemClickedListener;
import com.galmeza.knockv2.manager.K4KManager;
import com.galmeza.knockv2.manager.Wording;
import com.galmeza.knockv2.mqtt.MqttConfig;
import com.galmeza.knockv2.mqtt.RequestMqttAsyncTask;
import com.galmeza.knockv2.utils.Constant;
import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroError;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphCar;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.graph.GraphWordClaim;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.view.ItemResultView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class K4KChoosePartyActivity extends BaseActivity implements RequestMqttAsyncTask.callbackConnecting {

    /**
     * Codes sent to the handler. RESULT_REFRESH is also passed to cancelToken to mean "fetch a new
     * list" instead of "finish", and the handler does nothing with it.
     */
    private static final int SHOW_DIALOG_ACCEPT = 1;
    private static final int SHOW_DIALOG_CANCEL = 2;
    private static final int SHOW_DIALOG_BUSY = 3;
    private static final int RESULT_REFRESH = 4;
    private static final int HIDE_DIALOG = 5;
    private static final int SHOW_DIALOG_NOT_MATCHING = 6;
    @BindView(R.id.rv_party)
    RecyclerView rvParty;
    @BindView(R.id.rl_waiting)
    RelativeLayout rlWaiting;
    ItemResultView itemResultView;
    private PartyAdapter adapter;
    /**
     * Backing list shared with the adapter, so it is refreshed in place with clear/addAll and
     * never replaced.
     */
    private List<GraphParty> mParties = new ArrayList<>();
    private RequestMqttAsyncTask mqttAsyncTask;
    /**
     * chooseTokenParty holds the token of the party in the current exchange; "" means no exchange,
     * which onMessageArrived uses to treat a message as a new incoming request.
     */
    private String myTopic, chooseTokenParty = "";
    /**
     * isChoosed marks that this device picked the party; isSender decides which dialog the timeout
     * shows.
     */
    private boolean isChoosed = false, isSender = false;

    K4KManager k4KManager;
    private CreateDialog createDialog;
    private MessageK4K data;
    GraphWordClaim wordClaim;
    K4KModel k4kModel;
    private String myFault;

    /**
     * 20000 ms timeout with 1000 ms ticks that are ignored. It starts when a request is sent or an
     * incoming request is shown, and it is cancelled by any arriving message, by withdrawing and
     * in onDestroy.
     */
    CountDownTimer countDownTimer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            // The sender is told the data could not be sent, while a receiver's open accept dialog
            // is just closed; either way the exchange state is reset.
            if (isSender)
                handler.sendEmptyMessage(SHOW_DIALOG_BUSY);
            else
                handler.sendEmptyMessage(HIDE_DIALOG);

            clear();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both are needed before addMenuRight and haveParties, which read wordClaim and fill
        // itemResultView.
        itemResultView = new ItemResultView(this);
        wordClaim = Wording.getInstance(this).getWordClaim();
        setTitle(wordClaim.getTitleChooseParties());
        addMenuRight();
        init();

        k4KManager = K4KManager.getInstance();
        k4kModel = new K4KModel(this);
        // Own fault id, compared with each party's fault id in checkMatching.
        myFault  = k4KManager.getDataK4K().getPartyFaultId();
        // Other devices reach this one by publishing to the same prefix plus this token.
        myTopic = "telvetro/k4k/" + k4KManager.getMyTokenId();

        // Shared MQTT task with this activity as its callback; subscribing here is what lets
        // requests from other parties arrive.
        mqttAsyncTask = RequestMqttAsyncTask.getInstance(this)
                .init(MqttConfig.createMqtt())
                .addCallback(this)
                .connect()
                .subscribe(myTopic);

        // Seeds the list with parties the manager already holds; haveParties then shows the
        // waiting panel if there are none.
        if (k4KManager.getParties() != null && k4KManager.getParties().size() > 0)
            mParties.addAll(k4KManager.getParties());

        haveParties();
    }


    private void init() {
        adapter = new PartyAdapter(this, mParties);
        rvParty.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvParty.setAdapter(adapter);


        adapter.addItemClickedListener(new ICustomItemClickedListener() {

            @Override
            public void onItemClicked(View view, final int position) {
                // Stored before the match check so the mismatch dialog's OK button can still
                // publish to this party.
                chooseTokenParty = mParties.get(position).getTokenId();
                if (checkMatching(mParties.get(position).getPartyFault().getId())) {
                    Logger.logInfo("choose token" + chooseTokenParty);
                    isChoosed = true;
                    // data carries only this device's token, so onMessageArrived can tell a reply
                    // from the chosen party apart from a third party's request.
                    data = new MessageK4K();
                    data.setToken(K4KManager.getInstance().getMyTokenId());
                    GraphCar car = K4KManager.getInstance().getMyCar();
                    // Request sent with the accept flag true and the car description as text; the
                    // receiver shows that text in its accept dialog.
                    mqttAsyncTask.publish("telvetro/k4k/" + chooseTokenParty, MessageK4K.getMessage(k4KManager.getMyTokenId(), true, mergeMessage(car), false));
                    createDialog = new CreateDialog(K4KChoosePartyActivity.this);
                    createDialog.alert(wordClaim.getLbMessageWaiting(), wordClaim.getLbMessageWaitingParties(), wordCommon.getBtnCancel(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clearCountDownTimer();
                            // A message with accept false withdraws the request. Clearing the
                            // state lets the next choice or request start a fresh exchange.
                            mqttAsyncTask.publish("telvetro/k4k/" + chooseTokenParty, MessageK4K.getMessage(k4KManager.getMyTokenId(), false, "", false));
                            clear();


                        }
                    });
                    // Set so that, if the timer runs out, the busy dialog is shown instead of just
                    // hiding the waiting dialog.
                    isSender = true;
                    countDownTimer.start();
                } else
                    showDialogNotMatching();
            }

        });
    }

    /**
     * Cancel only closes the dialog. OK notifies the chosen party and cancels the own token;
     * because DO_NOT_MATCHING is not RESULT_REFRESH, cancelToken then finishes the activity with
     * that result.
     */
    private void showDialogNotMatching(){
        if (createDialog != null)
            createDialog.dismiss();

        createDialog = new CreateDialog(K4KChoosePartyActivity.this);
        createDialog.alert2Button(wordClaim.getLbCannotConcludeAgreement(), wordClaim.getLbChooseConcludeAgreementAgain(), wordCommon.getBtnCancel(), wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mqttAsyncTask.publish("telvetro/k4k/" + chooseTokenParty, MessageK4K.getMessage(k4KManager.getMyTokenId(), false, true));
                cancelToken(DO_NOT_MATCHING);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_k4k_choose_party;
    }


    private void addMenuRight() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Right-hand "find again" menu; tapping it cancels the current token and, via
        // RESULT_REFRESH, loads a new party list.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_menu_find_again, null);
        TextView tvFindAgain = (TextView) layout.findViewById(R.id.text);
        tvFindAgain.setText(wordClaim.getBtnFindAgain());
        addMenuRight(layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelToken(RESULT_REFRESH);
            }
        });
    }

    @Override
    public void onConnected() {
        Logger.logInfo("onConnected");
    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onMessageArrived(String topic, MqttMessage message) {
        // Any message counts as an answer, so the timeout is stopped first.
        clearCountDownTimer();
        String msg = new String(message.getPayload());
        Logger.logInfo(msg);
        MessageK4K res = new Gson().fromJson(msg, MessageK4K.class);

        // Cancel and busy replies only change the dialog and return before any exchange state is
        // touched.
        if (res.isCancel()) {
            if (createDialog != null)
                createDialog.dismiss();
            handler.sendEmptyMessage(SHOW_DIALOG_NOT_MATCHING);
            return;
        } else if (res.isBusy()){
            if (createDialog != null)
                createDialog.dismiss();
            handler.sendEmptyMessage(SHOW_DIALOG_BUSY);
            return;
        }

        Logger.logInfo("my token " + myTopic);
        Logger.logInfo("recived token" + res.getToken());
        // A request from a third token while an exchange is open (sender is neither this device
        // nor the chosen party) gets a reply with the last flag true and is otherwise ignored.
        if (data != null && !data.getToken().equals(res.getToken()) && !chooseTokenParty.equals(res.getToken())) {
            mqttAsyncTask.publish("telvetro/k4k/" + res.getToken(), MessageK4K.getMessage(k4KManager.getMyTokenId(), false, "", true));
            Logger.logInfo("this token busy.");
            return;
        }
        if (createDialog != null)
            createDialog.dismiss();

        // Replaces the outgoing request with the received message, so data.getToken() now names
        // the other side for updateMatching and the accept dialog buttons.
        data = new Gson().fromJson(msg, MessageK4K.class);

        // This device sent the request and the chosen party answered: accept true records the
        // match, false shows the cancelled dialog.
        if (isChoosed && data.getToken().equals(chooseTokenParty)) {

            if (data.isAccept())
                updateMatching();
            else
                handler.sendEmptyMessage(SHOW_DIALOG_CANCEL);
        } else {
            // No exchange open, so this is a new incoming request: remember the sender and ask the
            // user, showing the sender's text.
            if (chooseTokenParty.equals("")) {
                chooseTokenParty = data.getToken();
                handler.sendMessage(Message.obtain(handler, SHOW_DIALOG_ACCEPT, data.getMessage()));
            } else {
                // An answer from a party whose request this device already took up.
                if (data.isAccept()) {

                    updateMatching();
                } else
                    handler.sendEmptyMessage(SHOW_DIALOG_CANCEL);
            }
        }
    }

    /**
     * State is reset first so a later request is handled as a new one.
     */
    private void showDialogCancel() {
        clear();
        createDialog = new CreateDialog(K4KChoosePartyActivity.this);
        createDialog.alert(wordClaim.getLbMessageRequestCancelByParties(), wordClaim.getLbMessageRequestCancelByPartiesDesc(), wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    private void showDialogAccept(String message) {
        createDialog = new CreateDialog(K4KChoosePartyActivity.this);
        // The receiver runs the timer too; with isSender false its timeout only hides this dialog.
        countDownTimer.start();
        createDialog.alert2Button(wordClaim.getLbMessageConfirmParties(), message, wordCommon.getBtnNo(), wordCommon.getBtnYes(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "No" replies with accept false and resets state; "Yes" replies with accept true
                // and records the match.
                mqttAsyncTask.publish("telvetro/k4k/" + data.getToken(), MessageK4K.getMessage(k4KManager.getMyTokenId(), false, "", false));
                clear();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mqttAsyncTask.publish("telvetro/k4k/" + data.getToken(), MessageK4K.getMessage(k4KManager.getMyTokenId(), true, "", false));
                updateMatching();
            }
        });
    }

    private void showDialogBusy() {
        createDialog.dismiss();
        createDialog.alert(wordClaim.getLbMessageCannotSendData(), wordClaim.getLbMessageCannotSendDataDesc(), wordCommon.getBtnOk(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
    }

    private void hideDialog() {
        createDialog.dismiss();
    }

    /**
     * With data null the third-party busy check in onMessageArrived is skipped, and an empty
     * chooseTokenParty makes the next message count as a new request.
     */
    private void clear() {
        Logger.logInfo("hide clear");
        data = null;
        isChoosed = false;
        chooseTokenParty = "";
        isSender = false;
    }

    /**
     * Builds a short description of the car: plate, province, brand and model.
     */

    private String mergeMessage(GraphCar car) {
        // Example: plate parts "AB" and "123", province name "P", no brand or model gives "AB 123
        // P"; a null car gives "".
        String message = "";
        if (car != null) {
            message = stringNotNull(car.getRegisFront()) + " " + stringNotNull(car.getRegisBack());

            if (car.getProvince() != null)
                message += " " + car.getProvince().getName();
            if (car.getBrand() != null)
                message += " " + car.getBrand().getName();
            if (car.getModel() != null)
                message += " " + car.getModel().getName();
        }

        return message;
    }

    /**
     * Sends this device's token and the other party's token from data; on success the summary
     * screen opens for a result.
     */
    private void updateMatching() {
        k4kModel.updateMatching(k4KManager.getMyTokenId(), data.getToken(), new Callback() {
            @Override
            public void onSuccess(TelveTroMessage message) {
                Intent intent = new Intent(K4KChoosePartyActivity.this, K4KSummaryActivity.class);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                new CreateDialog(K4KChoosePartyActivity.this).alert(message.getTitleMessage(),message.getBodyMessage());
            }
        });
    }

    // Faults must differ, unless one side is ABOUT_SHARING, then both must be the same.
    private boolean checkMatching(String partyFaultId){

        // Example: if both fault ids are ABOUT_SHARING the result is true; if only one is, it is
        // false.
        if(!myFault.equals(Constant.ABOUT_SHARING) && !partyFaultId.equals(Constant.ABOUT_SHARING)){
            return !myFault.equals(partyFaultId);

        }else{
            return myFault.equals(partyFaultId);
        }

    }

    /**
     * Requests a new token and party list; the old topic was unsubscribed in cancelToken, so the
     * new topic is subscribed before the list is replaced.
     */
    private void refreshParty() {
        progressDialog.show();
        k4kModel.requestK4K(k4KManager.getDataK4K(), new K4KModel.PartiesCallback() {
            @Override
            public void onSuccess(List<GraphParty> parties, String tokenId) {
                progressDialog.dismiss();
                k4KManager.setMyTokenId(tokenId);
                k4KManager.setParties(parties);

                myTopic = "telvetro/k4k/" + k4KManager.getMyTokenId();
                mqttAsyncTask.subscribe(myTopic);
                mParties.clear();
                mParties.addAll(parties);
                rvParty.getAdapter().notifyDataSetChanged();
                haveParties();
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialog.dismiss();
                new CreateDialog(K4KChoosePartyActivity.this).alert(message.getTitleMessage(),message.getBodyMessage());
            }
        });
    }

    @Override
    protected void onBackMenu() {
        cancelToken(RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        onBackMenu();
    }

    /**
     * An empty list shows the waiting panel instead of the RecyclerView.
     */
    private void haveParties() {
        if (mParties != null && mParties.size() > 0) {
            rlWaiting.setVisibility(View.GONE);
        } else {
            rlWaiting.setVisibility(View.VISIBLE);

            itemResultView.setView(R.drawable.ic_waiting, wordClaim.getLbMessageWaiting(), wordClaim.getLbMessageWaitingParties(), null, null);
        }
    }

    /**
     * The server cancel runs first; only on success is the topic unsubscribed and the list
     * refreshed or the activity finished with resultCode. On failure the screen stays and shows
     * the error.
     */
    private void cancelToken(final int resultCode) {
        progressDialog.show();
        k4kModel.cancelToken(K4KManager.getInstance().getMyTokenId(), new Callback() {
            @Override
            public void onSuccess(TelveTroMessage message) {
                mqttAsyncTask.unSubscribeTopic(myTopic);
                if (resultCode == RESULT_REFRESH)
                    refreshParty();
                else {
                    progressDialog.dismiss();
                    setResult(resultCode);
                    finish();
                }
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialog.dismiss();
                new CreateDialog(K4KChoosePartyActivity.this).alert(message.getTitleMessage(), message.getBodyMessage());
            }
        });

    }


    /**
     * Dialogs for MQTT events are posted here and shown from this handler's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_REFRESH:
                    break;
                case SHOW_DIALOG_ACCEPT:
                    showDialogAccept((String) msg.obj);
                    break;
                case SHOW_DIALOG_CANCEL:
                    showDialogCancel();
                    break;
                case SHOW_DIALOG_BUSY:
                    showDialogBusy();
                    break;
                case HIDE_DIALOG:
                    hideDialog();
                    break;
                case SHOW_DIALOG_NOT_MATCHING:
                    showDialogNotMatching();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so onFinish cannot post dialog work after the activity is gone.
        clearCountDownTimer();
    }

    private void clearCountDownTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }




    @Override
    public void onDeliveryComplete(IMqttDeliveryToken token) {

    }

    @Override
    public void onFailure(TelveTroError error) {
    }

}
