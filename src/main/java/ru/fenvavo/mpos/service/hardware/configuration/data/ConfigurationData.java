/*
 * Gathers what a configuration run works with: application ids, public keys, keys by type, the
 * contactless switch, default limits, and the reader's type and serial number. Every field except
 * the restart flag is set once in the constructor. The restart flag starts false and is the only
 * one with a setter, so one step can mark that a restart is needed and a later step can read it.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.HashMap;

import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class ConfigurationData {

	private final ApplicationIdsData applicationIdsData;
	private final PublicKeysData publicKeysData;
	/**
	 * Keyed by KeyType, so there is at most one KeyData per type; the map is stored and returned
	 * as given, not copied.
	 */
	private final HashMap<KeyType, KeyData> keyDataMap;
	private final boolean contactlessEnabled;
	/**
	 * Not final, but no setter exists, so it is fixed after construction; it may be null, which
	 * ConfigurationDataFileCreator handles.
	 */
	private DefaultLimitData defaultLimitData;
	private boolean isRestartNeeded = false;
	private final String cardReaderType;
	private final String serialNumber;

	public ConfigurationData(ApplicationIdsData applicationIdsData,
                             PublicKeysData publicKeysData,
                             HashMap<KeyType, KeyData> keyDataMap,
                             boolean isContactlessEnabled,
                             DefaultLimitData defaultLimitData,
                             String cardReaderType,
                             String serialNumber) {
		this.applicationIdsData = applicationIdsData;
		this.publicKeysData = publicKeysData;
		this.keyDataMap = keyDataMap;
		this.contactlessEnabled = isContactlessEnabled;
		this.defaultLimitData = defaultLimitData;

		this.cardReaderType = cardReaderType;
		this.serialNumber = serialNumber;
	}

	public ApplicationIdsData getApplicationIdsData() {
		return applicationIdsData;
	}

	public PublicKeysData getPublicKeysData() {
		return publicKeysData;
	}

	public HashMap<KeyType, KeyData> getKeyDataMap() {
		return keyDataMap;
	}

	public boolean isContactlessEnabled() {
		return contactlessEnabled;
	}

	public DefaultLimitData getDefaultLimitData() {
		return defaultLimitData;
	}
	
	public void setRestartNeeded(boolean restart) {
		isRestartNeeded = restart;
	}
	
	public boolean isRestartNeeded() {
		return isRestartNeeded;
	}

	public String getCardReaderType() {
		return cardReaderType;
	}

	public String getSerialNumber() {
		return serialNumber;
	}
}
