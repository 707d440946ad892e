/*
 * A test driver for one party in the knock-for-knock flow. It calls the module's models against
 * the knock server and uses a Paho MQTT client to exchange messages on the broker. Calls must run
 * in order: the constructor sets up authentication and fetches the secret key, `profile` stores
 * the car id in the shared request, and `request` sets the token. `match`, `accept` and `listen`
 * all use that token, and `send` only works after `listen`. Model replies come back through the
 * blocking `call` helper. Broker messages pass from Paho's thread into `inbox`, and `receive`
 * drains them.
 */
package com.galmeza.knockv2;

import static com.galmeza.telvetro.www.mti_telvetro.Flow.until;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galmeza.knockv2.entity.MessageK4K;
import com.galmeza.knockv2.manager.GetSecretKey;
import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.graph.GraphParty;
import com.galmeza.knockv2.v2library.model.AuthenticationModel;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.model.UploadModel;
import com.galmeza.knockv2.v2library.request.K4KRequest;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

/**
 * A driver in the knock-for-knock flow, played through the module's own models on the knock server
 * and a Paho client on the broker. The app's own driver uses the app's preferences (name null);
 * the other party keeps its own, as a second phone would.
 */
final class Party implements MqttCallback {
    /**
     * Either the application itself or a wrapper whose preferences all go to one named file.
     */
    final Context context;
    /**
     * One request is reused across calls, so fields set in `profile` (user, plate, car id, task
     * id) are also sent by `request`.
     */
    final K4KRequest request = new K4KRequest();
    final LinkedBlockingQueue<MessageK4K> inbox = new LinkedBlockingQueue<>();
    /**
     * Set by `request` and then used as this party's identity by `match`, `accept` and the MQTT
     * topic.
     */
    String token;
    long carId;
    private MqttClient mqtt;

    Party(String prefs) {
        Application app = RuntimeEnvironment.getApplication();
        // The wrapper ignores the requested name, so each preferences file the module opens maps
        // to `prefs`. For example, with Party("b") every read and write lands in "b", while
        // Party(null) uses the app's own files.
        context = prefs == null ? app : new ContextWrapper(app) {
            @Override
            public SharedPreferences getSharedPreferences(String name, int mode) {
                return super.getSharedPreferences(prefs, mode);
            }
        };
        AuthenticationModel.init(context, Config.mode, "YOUR_APP_KEY");
        // Blocks until the secret key callback succeeds, so a failed key fetch fails the
        // constructor.
        call(cb -> new GetSecretKey(context, (Callback) cb));
    }

    /** Sends the driver's profile (validate_k4k_profile); the car's policy is then checked as the app does. */
    Party profile(int userId, String front, String back, String province, String fault) {
        request.setUserId(userId);
        request.setDriverFirstName("Driver" + userId);
        request.setDriverLastName("Other");
        request.setDriverNumber("08100000" + userId);
        request.setRegisFront(front);
        request.setRegisBack(back);
        request.setRegisProvinceName(province);
        request.setPartyFaultId(fault);
        // The integration callback passes the car id as its first argument.
        carId = (Long) call(cb -> new K4KModel(context).integration(request, (K4KModel.IntegrationCallback) cb))[0];
        request.setCarId(carId);
        request.setTaskId("k4k-01");
        return this;
    }

    @SuppressWarnings("unchecked")
    List<GraphParty> request(double latitude, double longitude) {
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));
        // The parties callback passes the nearby parties at index 0 and this party's new token at
        // index 1.
        Object[] reply = call(cb -> new K4KModel(context).requestK4K(request, (K4KModel.PartiesCallback) cb));
        token = (String) reply[1];
        return (List<GraphParty>) reply[0];
    }

    void match(String partyToken) {
        call(cb -> new K4KModel(context).updateMatching(token, partyToken, (Callback) cb));
    }

    String accept(boolean accept) {
        // Returns the callback's first argument. In KnockModelsTest this is empty until both sides
        // have accepted, and then it is the task id.
        return (String) call(cb -> new K4KModel(context).updateAccept(token, accept, (K4KModel.TaskOwnCallback) cb))[0];
    }

    /** Listens on its own topic, telvetro/k4k/<token>, as the app's screens do. */
    Party listen() throws MqttException {
        // The broker URL comes from the knock.mqtt system property. Each party gets a generated
        // client id so two parties can connect to the broker at once.
        mqtt = new MqttClient(System.getProperty("knock.mqtt"), MqttClient.generateClientId(), new MemoryPersistence());
        // The callback is registered before connecting and subscribing, so no early message is
        // missed.
        mqtt.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(Config.USERNAME);
        options.setPassword(Config.PASSWORD.toCharArray());
        mqtt.connect(options);
        // The topic contains the token, so `request` must have run first. QoS 0.
        mqtt.subscribe("telvetro/k4k/" + token, 0);
        return this;
    }

    void send(String toToken, String json) throws MqttException {
        // Publishes to the other party's topic at QoS 0 without retaining. `mqtt` is only set by
        // `listen`, so that must come first.
        mqtt.publish("telvetro/k4k/" + toToken, json.getBytes(), 0, false);
    }

    MessageK4K receive() {
        MessageK4K[] got = new MessageK4K[1];
        // Keeps polling, and assigns inside the condition so the message that ended the wait is
        // the one returned.
        until(() -> (got[0] = inbox.poll()) != null);
        return got[0];
    }

    void close() throws MqttException {
        // Also returns quietly when `listen` never ran or the connection has already dropped.
        if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Runs on Paho's thread; the blocking queue hands the parsed message to `receive` on the
        // test thread.
        inbox.add(new Gson().fromJson(new String(message.getPayload()), MessageK4K.class));
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    // ---- driving the main looper, as Android would

    /** Runs a model call and waits for its callback; returns what onSuccess received (fails on onFailure). */
    static Object[] call(Consumer<BaseCallback> call) {
        // A one-element holder, because the lambda below cannot assign a local variable.
        Object[][] got = new Object[1][];
        // One proxy implements every listed callback interface, so the same object can be cast to
        // whichever callback the model constructor expects.
        call.accept((BaseCallback) Proxy.newProxyInstance(Party.class.getClassLoader(),
                new Class<?>[]{Callback.class, K4KModel.TaskOwnCallback.class, K4KModel.PartiesCallback.class,
                        K4KModel.IntegrationCallback.class, K4KModel.TaskDetailCallback.class, UploadModel.TaskImageCallback.class},
                (proxy, method, args) -> {
                    // Any failure reply aborts the test with the failure serialized as JSON.
                    if (method.getName().equals("onFailure")) throw new AssertionError("refused: " + new Gson().toJson(args[0]));
                    // Any other callback method stores its full argument array, which ends the
                    // wait below. The return value is discarded for void methods.
                    return got[0] = args;
                }));
        // Waits through `until` until the handler has stored arguments.
        until(() -> got[0] != null);
        return got[0];
    }

    /** Waits for the activity to start another of the app's screens, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        // Started intents without a component are consumed and skipped, so only an explicit start
        // of one of the app's screens ends the wait.
        until(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);   // not another app's
        // Fails if the next screen is not the one expected.
        if (!next[0].getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + next[0]);
        // `setup()` takes the activity through its start-up lifecycle, as launching it would.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
