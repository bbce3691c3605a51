/*
 * Keeps one process-wide authenticator, created together with the singleton.
 * notifyActiveAccountChanged swaps it for a new instance, and getAuthenticator rebuilds it if the
 * public field was set to null.
 */
package app.auth;

public class AuthenticatorHolder {
    public static final AuthenticatorHolder INSTANCE = new AuthenticatorHolder();

    public GovAuthenticator authenticator;

    public AuthenticatorHolder() {
        initAuthenticator();
    }

    public static AuthenticatorHolder getInstance() {
        return INSTANCE;
    }

    public final void initAuthenticator() {
        authenticator = new GovAuthenticator();
    }

    public synchronized GovAuthenticator getAuthenticator() {
        if (authenticator == null) {
            initAuthenticator();
        }
        return authenticator;
    }

    public synchronized void notifyActiveAccountChanged() {
        initAuthenticator();
    }
}
