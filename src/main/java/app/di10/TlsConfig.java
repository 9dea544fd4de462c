/*
 * Supplies the three non-null parts of a TLS setup: an X509 trust manager, a key store and an SSL
 * context.
 */
package app.di10;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;

public interface TlsConfig {
    @NotNull
    X509TrustManager getTrustManager();

    @NotNull
    KeyStore getKeyStore();

    @NotNull
    SSLContext getSslContext();
}
