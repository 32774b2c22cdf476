/*
 * Immutable bundle of HTTP client settings: target URL, gzip flag, timeout, retry attempts,
 * optional content type and service version. The constructors are private, so instances come only
 * from the static factories, and every field is final and exposed through getters.
 */
package ru.fenvavo.mpos.service.network;

public class HttpClientConfiguration {

    /**
     * Timeout passed by createSimpleConfiguration; its unit is left to whichever client reads
     * getTimeout.
     */
    public static final int DEFAULT_MAX_REQUEST_DURATION = 60;
    /**
     * Attempt count passed by createSimpleConfiguration.
     */
    public static final int DEFAULT_NUMBER_OF_ATTEMPTS = 5;

    private final String url;
    private final boolean gzipEnabled;
    private final int timeout;
    private final int numberOfAttempts;
    /**
     * Null whenever the instance was built without a content type, so readers of getContentType
     * must handle null.
     */
    private final String contentType;
    private final ServerChoose serverChoose;

    /**
     * Five-argument form used when no content type is given; it sets contentType to null
     * explicitly.
     */
    private HttpClientConfiguration(String url, boolean gzipEnabled, int timeout, int numberOfAttempts, ServerChoose serverChoose) {
        this.url = url;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.contentType = null;
        this.serverChoose = serverChoose;
    }

    private HttpClientConfiguration(String url, boolean gzipEnabled, int timeout, int numberOfAttempts, String contentType, ServerChoose serverChoose) {
        this.url = url;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.contentType = contentType;
        this.serverChoose = serverChoose;
    }

    /**
     * Builds defaults from just a URL: gzip off, timeout 60, 5 attempts, API_5_0 and a null
     * content type.
     */
    public static HttpClientConfiguration createSimpleConfiguration(String url) {
        return new HttpClientConfiguration(url,
                false,
                DEFAULT_MAX_REQUEST_DURATION,
                DEFAULT_NUMBER_OF_ATTEMPTS,
                ServerChoose.API_5_0);
    }

    public static HttpClientConfiguration createConfiguration(String url, boolean gzipEnabled, int timeout, int numberOfAttempts, ServerChoose serverChoose) {
        return new HttpClientConfiguration(url, gzipEnabled, timeout, numberOfAttempts, serverChoose);
    }

    /**
     * Same as the five-argument factory but also records a content-type string, which may still be
     * null if the caller passes null.
     */
    public static HttpClientConfiguration createConfiguration(String url, boolean gzipEnabled, int timeout, int numberOfAttempts, String contentType, ServerChoose serverChoose) {
        return new HttpClientConfiguration(url, gzipEnabled, timeout, numberOfAttempts, contentType, serverChoose);
    }

    public String getUrl() {
        return url;
    }

    public int getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getContentType() {
        return contentType;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }
}
