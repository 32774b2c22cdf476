/*
 * Immutable bundle of startup settings, assembled only through the nested Builder, which hands
 * itself to the private constructor on build. It nests a TerminalConfiguration and a
 * NetworkConfiguration alongside flags for printer use, umka, configuration loading and websocket
 * transport. The Builder defaults are: loading configuration on; printer, umka and websockets off;
 * both nested configurations built from their own builders' defaults.
 */
package ru.fenvavo.mpos.service.commons.data;

public class ConfigurationSettings {

    private final TerminalConfiguration terminalConfiguration;
    private final boolean printerUsed;
    private final NetworkConfiguration networkConfiguration;
    private final boolean umkaEnabled;
    private final boolean loadingConfiguration;
    private final boolean useWebsockets;

    private ConfigurationSettings(Builder builder) {
        terminalConfiguration = builder.terminalConfiguration;
        printerUsed = builder.printerUsed;
        networkConfiguration = builder.networkConfiguration;
        umkaEnabled = builder.umkaEnabled;
        loadingConfiguration = builder.loadingConfiguration;
        useWebsockets = builder.useWebsockets;
    }

    public boolean isUseWebsockets() {
        return useWebsockets;
    }

    public boolean isPrinterUsed() {
        return printerUsed;
    }

    public boolean isLoadingConfiguration() {
        return loadingConfiguration;
    }

    public boolean isUmkaEnabled() {
        return umkaEnabled;
    }

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public TerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }

    public static class Builder {

        /**
         * Has no initializer, so websockets default to false, like the explicitly initialised
         * printer and umka flags.
         */
        private boolean useWebsockets;
        private boolean umkaEnabled = false;
        private boolean printerUsed = false;
        /**
         * The only flag that defaults to true, so callers must call loadingConfiguration(false) to
         * turn it off.
         */
        private boolean loadingConfiguration = true;
        /**
         * Each Builder creates its own default nested configurations. These fields hold null only
         * if a caller passes null to the matching setter.
         */
        private TerminalConfiguration terminalConfiguration = new TerminalConfiguration.Builder().build();
        private NetworkConfiguration networkConfiguration = new NetworkConfiguration.Builder().build();

        public Builder useWebsockets(boolean useWebsockets) {
            this.useWebsockets = useWebsockets;
            return this;
        }

        public Builder printerUsed(boolean printerUsed) {
            this.printerUsed = printerUsed;
            return this;
        }

        public Builder loadingConfiguration(boolean loadingConfiguration) {
            this.loadingConfiguration = loadingConfiguration;
            return this;
        }

        public Builder umkaEnabled(boolean umkaEnabled) {
            this.umkaEnabled = umkaEnabled;
            return this;
        }

        public Builder terminalConfiguration(TerminalConfiguration terminalConfiguration) {
            this.terminalConfiguration = terminalConfiguration;
            return this;
        }

        public Builder networkConfiguration(NetworkConfiguration networkConfiguration) {
            this.networkConfiguration = networkConfiguration;
            return this;
        }

        /**
         * A Builder can be reused: each build call snapshots its current flag values into a new
         * instance. The nested configuration objects are shared by reference between instances.
         */
        public ConfigurationSettings build() {
            return new ConfigurationSettings(this);
        }
    }
}
