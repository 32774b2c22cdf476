/*
 * Mutable, serializable pair of a CardData and a SettingsSection, each null until its setter is
 * called. The setters overwrite without checks, so passing null clears a value.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

public class ParserComponents implements Serializable {
    private CardData cardData;
    private SettingsSection SettingsSection;

    public SettingsSection getSettingsSection() {
        return SettingsSection;
    }
    public void setSettingsSection(SettingsSection section) {
        this.SettingsSection = section;
    }


    public CardData getCardData() {
        return cardData;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }
}
