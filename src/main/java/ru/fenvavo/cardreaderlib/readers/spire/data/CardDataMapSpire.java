/*
 * A plain holder whose fields are null until set. The map reference is stored as given, so later
 * changes made through that reference show through getMap.
 */
package ru.fenvavo.cardreaderlib.readers.spire.data;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * What a Spire card reading hands to the parser: the EMV tags read and how the card was presented.
 */
public class CardDataMapSpire {

    private Map<BaseEmvTag, String> map;
    private CardTransType cardTransType;

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }
}
