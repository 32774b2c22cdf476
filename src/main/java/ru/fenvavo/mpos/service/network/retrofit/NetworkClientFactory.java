package ru.fenvavo.mpos.service.network.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;

/**
 * Builds the OkHttp clients: one per HTTP configuration (timeout in seconds, TLS settings) for the
 * processing server, and the client of the Umka fiscal core.
 */
public final class NetworkClientFactory {

    private static final int UMKA_TIMEOUT_SECONDS = 30;

    private NetworkClientFactory() {
    }

    /**
     * A client made from the given builder (e.g. one of an existing client, to share its
     * connections) with the configuration's timeout and the TLS settings.
     */
    public static OkHttpClient createClient(OkHttpClient.Builder builder, HttpClientConfiguration configuration,
                                            SSLConfiguration sslConfiguration) {
        builder.connectTimeout(configuration.getTimeout(), TimeUnit.SECONDS)
                .readTimeout(configuration.getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(configuration.getTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        if (sslConfiguration != null) {
            sslConfiguration.apply(builder);
        }
        return builder.build();
    }

    public static OkHttpClient getUmkaClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(UMKA_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(UMKA_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(UMKA_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }
}
