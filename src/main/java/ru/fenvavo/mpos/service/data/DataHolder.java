/*
 * Keeps service state across restarts as one process-wide instance. init must run first: it opens
 * the named private preferences file, gives that one SharedPreferences to four small holders that
 * each own their keys, and also initialises the DeviceInformationHolder singleton. Callers then
 * reach a holder through getInstance and the matching getter. Every setter writes with apply, so
 * the new value can be read at once while the disk write happens in the background.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the service keeps between starts in its preferences file: the last user and merchant
 * activated, the last session used and the language set; and the device's information.
 */
public class DataHolder {

    /**
     * Volatile so a thread calling getInstance sees the instance built by init on another thread,
     * without taking the lock.
     */
    private static volatile DataHolder instance;

    private final CurrentUserHolder currentUserHolder;
    private final CurrentMerchantHolder currentMerchantHolder;
    private final LastSessionHolder lastSessionHolder;
    private final LanguageInformationHolder languageInformationHolder;
    private final DeviceInformationHolder deviceInformationHolder;

    private DataHolder(Context context, String preferencesName, String applicationName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        this.currentUserHolder = new CurrentUserHolder(preferences);
        this.currentMerchantHolder = new CurrentMerchantHolder(preferences);
        this.lastSessionHolder = new LastSessionHolder(preferences);
        this.languageInformationHolder = new LanguageInformationHolder(preferences);
        // Calls DeviceInformationHolder.init, which replaces that class's own singleton too, so
        // both instances are renewed on every DataHolder.init.
        this.deviceInformationHolder = DeviceInformationHolder.init(context, applicationName);
    }

    /**
     * @param applicationName the name the application gives itself (sent as "AppVersion")
     */
    public static synchronized void init(Context context, String language, String preferencesName, String applicationName) {
        // Every call builds a fresh instance and replaces the previous one; holders taken earlier
        // keep pointing at the preferences of the instance they came from.
        instance = new DataHolder(context, preferencesName, applicationName);
    }

    public static DataHolder getInstance() {
        // Throws until init has run at least once; there is no lazy creation here because building
        // an instance needs a Context.
        if (instance == null) {
            throw new IllegalStateException("DataHolder is not initialised");
        }
        return instance;
    }

    public CurrentUserHolder getCurrentUserHolder() {
        return currentUserHolder;
    }

    public CurrentMerchantHolder getCurrentMerchantHolder() {
        return currentMerchantHolder;
    }

    public LastSessionHolder getLastSessionHolder() {
        return lastSessionHolder;
    }

    public LanguageInformationHolder getLanguageInformationHolder() {
        return languageInformationHolder;
    }

    public DeviceInformationHolder getDeviceInformationHolder() {
        return deviceInformationHolder;
    }

    public static class CurrentUserHolder {
        private static final String TITLE_KEY = "lastActivatedUserTitle";
        private static final String LOGIN_KEY = "lastActivatedUserLogin";
        private final SharedPreferences preferences;

        CurrentUserHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setLastActivatedUser(String title, String login) {
            // Both keys go in one edit, so they are stored together; passing null for either
            // removes that key, since SharedPreferences treats a null String that way.
            preferences.edit().putString(TITLE_KEY, title).putString(LOGIN_KEY, login).apply();
        }

        /**
         * Null when no user was activated yet.
         */
        public UserData getLastActivatedUser() {
            // Returns null only when both keys are missing; if just one is stored, a UserData is
            // still returned with null in the other field.
            if (!preferences.contains(LOGIN_KEY) && !preferences.contains(TITLE_KEY)) {
                return null;
            }
            return new UserData(preferences.getString(TITLE_KEY, null), preferences.getString(LOGIN_KEY, null));
        }
    }

    public static class CurrentMerchantHolder {
        private static final String MERCHANT_KEY = "lastActivatedMerchant";
        private final SharedPreferences preferences;

        CurrentMerchantHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setLastActivatedMerchant(String title) {
            // A null title removes the key, so getLastActivatedMerchant then returns null again.
            preferences.edit().putString(MERCHANT_KEY, title).apply();
        }

        /**
         * Null when no merchant was activated yet.
         */
        public MerchantData getLastActivatedMerchant() {
            if (!preferences.contains(MERCHANT_KEY)) {
                return null;
            }
            return new MerchantData(preferences.getString(MERCHANT_KEY, null));
        }
    }

    public static class LastSessionHolder {
        private static final String SESSION_KEY = "lastUsedSession";
        private final SharedPreferences preferences;

        LastSessionHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setLastUsedSession(String session) {
            preferences.edit().putString(SESSION_KEY, session).apply();
        }

        public String getLastUsedSession() {
            // Null until a session has been stored.
            return preferences.getString(SESSION_KEY, null);
        }
    }

    public static class LanguageInformationHolder {
        private static final String LANGUAGE_KEY = "language";
        private final SharedPreferences preferences;

        LanguageInformationHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setLanguage(String language) {
            preferences.edit().putString(LANGUAGE_KEY, language).apply();
        }
    }
}
