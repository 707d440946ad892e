// Starts a real MQTT broker (Moquette, from Maven Central) in-process on 127.0.0.1, for the knock-for-knock screens.
package replacement.mqtt;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;

public final class MqttBroker {
    private static String uri;

    /** Starts the broker once, accepting any user name and password; returns its URI (tcp://127.0.0.1:PORT). */
    public static synchronized String start() {
        if (uri == null) {
            try {
                int port;
                try (ServerSocket free = new ServerSocket(0)) {
                    port = free.getLocalPort();
                }
                Properties p = new Properties();
                p.setProperty("host", "127.0.0.1");
                p.setProperty("port", String.valueOf(port));
                p.setProperty("websocket_port", "disabled");
                p.setProperty("allow_anonymous", "true");
                p.setProperty("persistence_enabled", "false");
                p.setProperty("telemetry_enabled", "false");
                new Server().startServer(new MemoryConfig(p));
                uri = "tcp://127.0.0.1:" + port;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return uri;
    }
}
