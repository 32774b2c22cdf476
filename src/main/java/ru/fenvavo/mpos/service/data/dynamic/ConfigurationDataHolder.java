/*
 * Holds one Configuration object under the instance lock; it starts as null, and clearData,
 * callable only within this package, sets it back to null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;

/**
 * Holder of the configuration data of current MOS application
 */
public class ConfigurationDataHolder {
    private Configuration configuration;

    public synchronized Configuration getConfiguration() {
        return configuration;
    }

    public synchronized void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    synchronized void clearData() {
        this.configuration = null;
    }
}
