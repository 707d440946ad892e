/*
 * Static settings for the MQTT broker connection and the application mode.
 */
package com.galmeza.knockv2;

import com.galmeza.knockv2.v2library.model.AuthenticationModel;

public class Config {

    // MQTT broker connection
    public static final String URL_BROKER = "m12.cloudmqtt.com";
    public static final int PORT = 15401;
    public static final String USERNAME = "YOUR_MQTT_USERNAME";
    public static final String PASSWORD = "YOUR_MQTT_PASSWORD";
    /**
     * QoS 0 is MQTT at-most-once delivery, with no acknowledgement.
     */
    public static final int QOS        = 0;

    public static AuthenticationModel.ApplicationMode mode = AuthenticationModel.ApplicationMode.Tester;
}
