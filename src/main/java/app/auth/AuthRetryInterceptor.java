/*
 * Retry interceptor allowing two attempts, one second apart, using the shared authenticator.
 */
package app.auth;

public class AuthRetryInterceptor extends RetryInterceptor {

    public AuthRetryInterceptor() {
        super(2, 1000);
    }

    @Override
    public Authenticator getAuthenticator() {
        return AuthenticatorHolder.getInstance().getAuthenticator();
    }
}
