// Starts the replacement servers in-process and points the app's server settings at them (idempotent); holds the HTTP plumbing they share.
package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

public final class Servers {

    public static synchronized void startAll() {
        System.setProperty("telvetro.server", replacement.central.TelveTroCentral.start());
        System.setProperty("lert.server", replacement.lert.LertServer.start());
        System.setProperty("knock.server", replacement.knock.KnockServer.start());
        System.setProperty("knock.mqtt", replacement.mqtt.MqttBroker.start());
    }

    /** Serves path with handler on a free port of 127.0.0.1; returns the address, http://127.0.0.1:PORT followed by path. */
    public static String serve(String path, HttpHandler handler) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext(path, handler);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Answers with the status and the body (none when it is empty) of the given Content-Type. */
    public static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The great-circle distance in meters between two points given in degrees. */
    public static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
