// Starts the replacement servers in-process and points the app's server settings at them (idempotent).
package replacement;

public final class Servers {

    public static synchronized void startAll() {
        System.setProperty("telvetro.server", replacement.central.TelveTroCentral.start());
    }
}
