/*
 * Builds the ConfigurationDataFileConv from a ConfigurationData by pulling out the contactless and
 * contact AID lists, the public keys, the default limits and the country code.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;

public class ConfigurationDataFileCreator implements Converter<ConfigurationData, ConfigurationDataFileConv> {

	@Override public ConfigurationDataFileConv convert(ConfigurationData configurationData) {
		// Application ids data, its components and public keys data are dereferenced without
		// checks and must be non-null; only default limit data may be absent, giving null limits.
		// The fifth argument is always null.
		ConfigurationDataFileConv configuration = new ConfigurationDataFileConv(configurationData.getApplicationIdsData().getContactlessAidList(),
				configurationData.getApplicationIdsData().getAidList(),
				configurationData.getPublicKeysData().getPublicKeyList(),
				configurationData.getDefaultLimitData() != null ? configurationData.getDefaultLimitData().getContactlessLimitArray() : null,
				null,
				configurationData.getApplicationIdsData().getApplicationIdComponents().getCountryCode());
		return configuration;
	}
}
