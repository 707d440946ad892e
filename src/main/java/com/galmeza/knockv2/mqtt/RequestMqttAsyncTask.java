/*
 * Keeps one Paho MQTT client per process; init builds it for a broker, and connect opens a clean
 * session with automatic reconnect. subscribe and publish act at once when connected. Otherwise
 * topics are kept in a set and messages queued. After every connect or reconnect, Paho's
 * connectComplete subscribes every kept topic and sends the queue. All Paho events and errors go
 * to the one callbackConnecting set with addCallback. Methods that change the client, topics or
 * queue hold this object's lock.
 */
package com.galmeza.knockv2.mqtt;

import android.app.Activity;

import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.v2library.TelveTroError;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One MQTT connection for the module (a Paho async client), shared by the screens through
 * getInstance. Calls chain: getInstance(a).init(config).addCallback(cb).connect().subscribe(t).
 * Topics subscribed and messages published before the connection is up are sent once it is
 * (and topics again after a reconnect). The callbacks run on Paho's threads.
 */
public class RequestMqttAsyncTask implements MqttCallbackExtended {
    private static RequestMqttAsyncTask instance;

    private MqttConfig config;
    private MqttAsyncClient client;
    private callbackConnecting callback;
    /**
     * A LinkedHashSet, so each topic is kept once and replayed in the order first added.
     */
    private final Set<String> topics = new LinkedHashSet<>();
    /**
     * Each entry is {topic, json}, queued in call order while the client is not connected.
     */
    private final List<String[]> pendingMessages = new ArrayList<>();

    private RequestMqttAsyncTask() {
    }

    /**
     * The activity argument is not used; every caller gets the same instance.
     */
    public static synchronized RequestMqttAsyncTask getInstance(Activity activity) {
        if (instance == null) {
            instance = new RequestMqttAsyncTask();
        }
        return instance;
    }

    /**
     * Makes a client for the config's broker, unless one for the same broker exists already.
     */
    public synchronized RequestMqttAsyncTask init(MqttConfig config) {
        // For the same broker URI, the existing client and its config are kept, whatever else
        // differs in the new config.
        if (client != null && this.config.getServerUri().equals(config.getServerUri())) {
            return this;
        }
        // For a different broker, the old client is disconnected and closed first. Topics and
        // queued messages stay and go to the new broker on its first connect.
        close();
        this.config = config;
        try {
            client = new MqttAsyncClient(config.getServerUri(), MqttAsyncClient.generateClientId(), new MemoryPersistence());
            client.setCallback(this);
        } catch (MqttException e) {
            // With a null client, connect does nothing, subscribe only records the topic and
            // publish only queues.
            client = null;
            fail(e);
        }
        return this;
    }

    public synchronized RequestMqttAsyncTask addCallback(callbackConnecting callback) {
        this.callback = callback;
        return this;
    }

    public synchronized RequestMqttAsyncTask connect() {
        if (client == null || client.isConnected()) {
            return this;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // A clean session makes the broker forget subscriptions, which is why connectComplete
        // subscribes again after every connect.
        options.setCleanSession(true);
        // Paho retries after a lost connection and then calls connectComplete with reconnect true,
        // which replays topics and queue.
        options.setAutomaticReconnect(true);
        if (config.getUsername() != null && !config.getUsername().isEmpty()) {
            options.setUserName(config.getUsername());
            options.setPassword(config.getPassword().toCharArray());
        }
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    fail(exception);
                }
            });
        } catch (MqttException e) {
            // already connecting: the pending work is sent when it completes
            if (e.getReasonCode() != MqttException.REASON_CODE_CONNECT_IN_PROGRESS) {
                fail(e);
            }
        }
        return this;
    }

    public synchronized RequestMqttAsyncTask subscribe(String topic) {
        topics.add(topic);
        if (client != null && client.isConnected()) {
            try {
                client.subscribe(topic, config.getQos());
            } catch (MqttException e) {
                fail(e);
            }
        }
        return this;
    }

    public synchronized void unSubscribeTopic(String topic) {
        // The topic is removed from the set even when offline, so it is not resubscribed after the
        // next connect.
        topics.remove(topic);
        if (client != null && client.isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                fail(e);
            }
        }
    }

    public synchronized void publish(String topic, String json) {
        if (client != null && client.isConnected()) {
            try {
                client.publish(topic, json.getBytes(Charset.forName("UTF-8")), config.getQos(), false);
            } catch (MqttException e) {
                fail(e);
            }
        } else {
            // connectComplete sends it, in queue order, once a connection completes.
            pendingMessages.add(new String[]{topic, json});
        }
    }

    private synchronized void close() {
        if (client != null) {
            try {
                if (client.isConnected())
                    client.disconnect();
                client.close();
            } catch (MqttException e) {
                Logger.logError(e.getMessage());
            }
            // The client is dropped even when disconnect or close threw, so init can build a new
            // one.
            client = null;
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        callbackConnecting cb;
        synchronized (this) {
            for (String topic : topics) {
                subscribe(topic);
            }
            // The queue is copied and cleared before sending because publish re-queues a message
            // if the link dropped again. Without the copy, it would add to the list being looped
            // over.
            List<String[]> messages = new ArrayList<>(pendingMessages);
            pendingMessages.clear();
            for (String[] message : messages) {
                publish(message[0], message[1]);
            }
            // The callback is read under the lock but called after it, so a slow onConnected does
            // not block other threads' calls into this object.
            cb = callback;
        }
        if (cb != null)
            cb.onConnected();
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Copied to a local so the null check and the call use the same callback even if
        // addCallback changes it meanwhile.
        callbackConnecting cb = callback;
        if (cb != null)
            cb.onConnectionLost();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        callbackConnecting cb = callback;
        if (cb != null)
            cb.onMessageArrived(topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        callbackConnecting cb = callback;
        if (cb != null)
            cb.onDeliveryComplete(token);
    }

    private void fail(Throwable e) {
        Logger.logError("mqtt: " + e);
        callbackConnecting cb = callback;
        if (cb != null)
            cb.onFailure(new TelveTroError(String.valueOf(e.getMessage())));
    }

    public interface callbackConnecting {
        void onConnected();

        void onConnectionLost();

        void onMessageArrived(String topic, MqttMessage message);

        void onDeliveryComplete(IMqttDeliveryToken token);

        void onFailure(TelveTroError error);
    }
}
