/*
 * Builds TLS pieces from the platform defaults. The trust manager is the first X509TrustManager
 * from the default TrustManagerFactory initialised with a null KeyStore, which makes the factory
 * use the system's default trust store. The socket factory puts that manager into a fresh
 * SSLContext. The hostname verifier delegates every check to the connection's default verifier.
 */
package app.net.support;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustUtils {

    public static X509TrustManager createTrustAllManager() {
        try {
            // Any checked exception from getInstance or init is wrapped in a RuntimeException in
            // the last catch.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // This is thrown when the factory returns no X509TrustManager. The catch below
            // rethrows it unwrapped, so callers see an IllegalStateException rather than a
            // RuntimeException.
            throw new IllegalStateException("No X509TrustManager available");
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static SSLSocketFactory createTrustAllSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // A null key manager array means no client certificate is offered. Trust decisions
            // come from createTrustManagers.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier createAllowAllHostnameVerifier() {
        // The default is captured once, when this method is called, so a default changed later
        // does not affect a verifier already returned.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        };
    }

    private static TrustManager[] createTrustManagers() {
        return new TrustManager[]{createTrustAllManager()};
    }
}
