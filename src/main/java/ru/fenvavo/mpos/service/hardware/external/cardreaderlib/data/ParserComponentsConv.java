/*
 * Pairs a CardDataConv with a SettingsSectionConv through plain setters and getters. Both start
 * null, and only the default constructor exists, so nothing is set until a setter is called.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class ParserComponentsConv {
    private CardDataConv cardData;
    private SettingsSectionConv settingsSection;

    public SettingsSectionConv getSettingsSection() {
        return settingsSection;
    }

    public void setSettingsSection(final SettingsSectionConv pSettingsSection) {
        this.settingsSection = pSettingsSection;
    }

    public CardDataConv getCardData() {
        return cardData;
    }

    public void setCardData(final CardDataConv pCardData) {
        this.cardData = pCardData;
    }
}
