/*
 * Immutable network settings, built only through the nested Builder: connection timeout, repeat
 * mode, internet-check and final-request flags, server URL and SSL configuration. The Builder
 * defaults are a timeout of 30, repeat mode and internet check on, and final request off. The
 * server URL and SSL configuration stay null until they are set.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;

public class NetworkConfiguration {

    /**
     * The boxed Integer and Boolean fields become null if a caller passes null to the builder, so
     * their getters can return null despite the defaults.
     */
    private final Integer connectionTimeout;
    private final Boolean repeatMode;
    private final boolean needCheckInternet;
    private final String serverUrl;
    private final SSLConfiguration sslConfiguration;
    private final boolean needFinalRequest;

    private NetworkConfiguration(Builder builder) {
        this.connectionTimeout = builder.connectionTimeout;
        this.repeatMode = builder.repeatMode;
        this.needCheckInternet = builder.needCheckInternet;
        this.serverUrl = builder.serverUrl;
        this.sslConfiguration = builder.sslConfiguration;
        this.needFinalRequest = builder.needFinalRequest;
    }

    public boolean isNeedFinalRequest() {
        return needFinalRequest;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Boolean getRepeatMode() {
        return repeatMode;
    }

    public boolean isNeedCheckInternet() {
        return needCheckInternet;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public SSLConfiguration getSslConfiguration() {
        return sslConfiguration;
    }

    public static class Builder {
        /**
         * Has no initializer, so the final request is off unless needFinalRequest(true) is called.
         */
        private boolean needFinalRequest;
        private Integer connectionTimeout = 30;
        private Boolean repeatMode = true;
        private boolean needCheckInternet = true;
        /**
         * Has no default, so a configuration built without calling serverUrl holds null here.
         */
        private String serverUrl;
        private SSLConfiguration sslConfiguration;

        public Builder needFinalRequest(boolean needFinalRequest) {
            this.needFinalRequest = needFinalRequest;
            return this;
        }

        public Builder connectionTimeout(Integer connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder repeatMode(Boolean repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public Builder needCheckInternet(boolean needCheckInternet) {
            this.needCheckInternet = needCheckInternet;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder sslConfiguration(SSLConfiguration sslConfiguration) {
            this.sslConfiguration = sslConfiguration;
            return this;
        }

        /**
         * Each build call copies the builder's current values, so later setter calls do not affect
         * instances already built.
         */
        public NetworkConfiguration build() {
            return new NetworkConfiguration(this);
        }
    }
}
