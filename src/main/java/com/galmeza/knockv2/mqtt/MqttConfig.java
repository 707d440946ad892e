package com.galmeza.knockv2.mqtt;

import com.galmeza.knockv2.Config;

/**
 * The MQTT broker to use: Config's host, port, user and QoS. The system property "knock.mqtt"
 * (e.g. tcp://127.0.0.1:1883) points it at another broker.
 */
public class MqttConfig {
    private final String serverUri;
    private final String username;
    private final String password;
    private final int qos;

    private MqttConfig(String serverUri, String username, String password, int qos) {
        this.serverUri = serverUri;
        this.username = username;
        this.password = password;
        this.qos = qos;
    }

    public static MqttConfig createMqtt() {
        String serverUri = System.getProperty("knock.mqtt", "tcp://" + Config.URL_BROKER + ":" + Config.PORT);
        return new MqttConfig(serverUri, Config.USERNAME, Config.PASSWORD, Config.QOS);
    }

    public String getServerUri() {
        return serverUri;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getQos() {
        return qos;
    }
}
