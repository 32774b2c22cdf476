/*
 * Carries the settings that create and init read: format, language, optional log appender, Android
 * context, session-expiry callback, app name, server choice and configuration settings, with a
 * default configuration built when none is given.
 */
package ru.fenvavo.mpos.library;

import android.content.Context;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.network.Format;
import ru.fenvavo.mpos.service.network.ServerChoose;

/**
 * POJO class containing parameters for {@link M4BankMposClientInterface}.
 * Constructor with assisted parameters is not creating ConfigurationSettings object
 */

public class M4BankMposParameters {

    /**
     * These six are fixed at construction; appName and configurationSettings are not final, and
     * configurationSettings may still be null after construction.
     */
    private final Format format;
    private final String iso3Language;
    private final Appender<ILoggingEvent> appender;
    private final Context context;
    private final SessionExpiringCallbackHandler sessionExpiringCallbackHandler;
    private final ServerChoose serverChoose;
    private String appName;
    /**
     * Null after the seven-argument constructor (or if null is passed to the eight-argument one)
     * until getConfigurationSettings fills it with a default.
     */
    private ConfigurationSettings configurationSettings;

    /**
     * Leaves configurationSettings unset; init still works because getConfigurationSettings
     * supplies a default on first use.
     */
    public M4BankMposParameters(final Format format,
                                final String iso3Language,
                                final Appender<ILoggingEvent> appender,
                                final Context context,
                                final SessionExpiringCallbackHandler sessionExpiringCallbackHandler,
                                final String appName,
                                final ServerChoose serverChoose) {
        this.format = format;
        this.iso3Language = iso3Language;
        this.appender = appender;
        this.context = context;
        this.sessionExpiringCallbackHandler = sessionExpiringCallbackHandler;
        this.appName = appName;
        this.serverChoose = serverChoose;
    }

    /**
     * Delegates to the seven-argument constructor, then stores the given settings, which
     * getConfigurationSettings returns as they are unless they are null.
     */
    public M4BankMposParameters(final Format format,
                                final String iso3Language,
                                final Appender<ILoggingEvent> appender,
                                final Context context,
                                final SessionExpiringCallbackHandler sessionExpiringCallbackHandler,
                                final String appName,
                                final ServerChoose serverChoose,
                                final ConfigurationSettings configurationSettings) {
        this(format, iso3Language, appender, context, sessionExpiringCallbackHandler, appName, serverChoose);
        this.configurationSettings = configurationSettings;
    }

    public Context getContext() {
        return context;
    }

    public Format getFormat() {
        return format;
    }

    public String getIso3Language() {
        return iso3Language;
    }

    public Appender<ILoggingEvent> getAppender() {
        return appender;
    }

    public SessionExpiringCallbackHandler getSessionExpiringCallbackHandler() {
        return sessionExpiringCallbackHandler;
    }

    public String getAppName() {
        return appName;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }

    /**
     * Lazily builds the default from ConfigurationSettings.Builder on the first call and stores
     * it, so init's two calls (server URL and SSL configuration) read the same object.
     */
    public ConfigurationSettings getConfigurationSettings() {
        if (configurationSettings == null) {
            configurationSettings = new ConfigurationSettings.Builder().build();
        }
        return configurationSettings;
    }
}
