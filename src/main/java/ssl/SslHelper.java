/*
 * Builds TLS objects from platform defaults only; the socket factory's context is initialised with
 * the same default X509 trust manager that getX509TrustManager returns, so a caller that takes
 * both gets a matching pair. Any failure to set up TLS is rethrown as an unchecked
 * IllegalStateException.
 */
package ssl;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyStoreException;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS parts for network.ApiClient: the platform's socket factory, trust manager and hostname
 * verifier, so certificates and host names are checked as the system checks them.
 */
public final class SslHelper {

    private SslHelper() {
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default source.
            context.init(null, new TrustManager[]{getX509TrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("No TLS context", e);
        }
    }

    /**
     * The system's X509 trust manager (the default trust store).
     */
    public static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, the whole array goes
            // into the message to show what was offered.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509TrustManager: " + Arrays.toString(factory.getTrustManagers()));
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException("No trust manager", e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
