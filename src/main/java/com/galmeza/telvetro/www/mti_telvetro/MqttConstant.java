/*
 * Holds MQTT broker settings: port, host, credentials and QoS 0, which under MQTT means
 * at-most-once delivery.
 */
package com.galmeza.telvetro.www.mti_telvetro;

public class MqttConstant {

    public static final int QOS = 0;
    public static final int PORT = 15401;
    public static final String USERNAME = "MQTT_USERNAME_PLACEHOLDER";
    public static final String PASSWORD = "MQTT_PASSWORD_PLACEHOLDER";
    public static final String URL_BROKER = "m12.cloudmqtt.com";
}
