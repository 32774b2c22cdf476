/*
 * Template for building the network SSL setup. Subclasses override the protected hooks, each of
 * which returns null by default, and createSSLConfiguration gathers their values into an
 * SSLConfiguration builder.
 */
package ru.quaralix.m4;

import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;

import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;

public abstract class SslConfigurator {

    /**
     * Each hook is paired with its builder setter through RefactorUtils.setIfCanGet. The socket
     * factory hook is fed the result of getTrustManagers, and the hostname verifier hook receives
     * the base URL.
     */
    public final SSLConfiguration createSSLConfiguration(String baseUrl) {
        final SSLConfiguration.Builder builder;

        if(needSSLConfiguration(baseUrl) == false)
            return null;

        builder = new SSLConfiguration.Builder();
        RefactorUtils.setIfCanGet(builder::trustManager, this::getTrustManager);
        RefactorUtils.setIfCanGet(builder::keyStore, this::getKeyStore);
        RefactorUtils.setIfCanGet(builder::connectionSpec, this::getConnectionSpecs);
        RefactorUtils.setIfCanGet(builder::certificatePinner, this::getCertificatePinner);
        RefactorUtils.setIfCanGet(builder::hostnameVerifier, () -> this.getHostnameVerifier(baseUrl));
        RefactorUtils.setIfCanGet(builder::socketFactory, () -> this.getSSLSocketFactory( this.getTrustManagers() ));

        return builder.build();
    }

    /**
     * A plain substring test, not a scheme check: a URL starting with "http:" gives false, so
     * createSSLConfiguration returns null, while "https" anywhere in the string counts.
     */
    private boolean needSSLConfiguration(String baseUrl) {
        return baseUrl.contains("https");
    }

    protected X509TrustManager[] getTrustManagers() {
        return null;
    }

    protected List<ConnectionSpec> getConnectionSpecs() {
        return null;
    }

    protected CertificatePinner getCertificatePinner() {
        return null;
    }

    protected SSLSocketFactory getSSLSocketFactory(X509TrustManager[] x509TrustManagers) {
        return null;
    }

    protected HostnameVerifier getHostnameVerifier(String baseUrl) {
        return null;
    }

    protected X509TrustManager getTrustManager() {
        return null;
    }

    protected KeyStore getKeyStore() {
        return null;
    }
}
