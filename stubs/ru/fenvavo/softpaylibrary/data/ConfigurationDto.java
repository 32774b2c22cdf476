// Stand-in for ru.fenvavo.softpaylibrary.data.ConfigurationDto (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

public class ConfigurationDto {
    private final boolean debug;

    private ConfigurationDto(Builder b) {
        debug = b.debug;
    }

    public static class Builder {
        private final boolean debug;

        public Builder(boolean debug) { this.debug = debug; }
        public ConfigurationDto build() { return new ConfigurationDto(this); }
    }
}
