/*
 * Builds the library's SettingsSection from the service-side conv, copying flags and values
 * directly and delegating nested parts to their own converters, in one direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.SettingsSectionConv;

public class SettingsSectionConverter implements Converter<SettingsSectionConv, SettingsSection> {

    @Override
    public SettingsSection convert(SettingsSectionConv settingsSectionConv) {
        final SettingsSection settingsSection;
        if (settingsSectionConv != null) {
            settingsSection = new SettingsSection();
            // The PIN bypass and online PIN flags, t9f1d and the terminal capabilities are copied
            // as they are.
            settingsSection.setPinByPassIsAllowed(settingsSectionConv.isPinByPassIsAllowed());
            settingsSection.setRequiredOnlinePin(settingsSectionConv.isRequiredOnlinePin());
            settingsSection.setT9f1d(settingsSectionConv.getT9f1d());
            settingsSection.setTerminalCapabilities(settingsSectionConv.getTerminalCapabilities());
            // The contactless limit goes through ContactlessLimitConverter and the TAC components
            // through TacsComponentsConverter. A null input returns null rather than an empty
            // SettingsSection.
            settingsSection.setLimit(new ContactlessLimitConverter().convert(settingsSectionConv.getLimit()));
            settingsSection.setTacsComponents(new TacsComponentsConverter().convert(settingsSectionConv.getTacsComponents()));
        } else {
            settingsSection = null;
        }
        return settingsSection;
    }

}
