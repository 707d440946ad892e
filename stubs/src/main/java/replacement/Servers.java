// Starts the replacement servers in-process and points the app's server settings at them (idempotent).
package replacement;

public final class Servers {

    public static synchronized void startAll() {
        System.setProperty("telvetro.server", replacement.central.TelveTroCentral.start());
        System.setProperty("lert.server", replacement.lert.LertServer.start());
        System.setProperty("knock.server", replacement.knock.KnockServer.start());
    }
}
