/*
 * Aisino variant: casts the input to CardDataMapAisino and passes its BaseEmvTag map through the
 * shared conversion to string keys.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.aisino.CardDataMapAisino;

public class BuildTlvAisino extends BuildTlv {
    @Override
    protected Map<String, String> convertMapTags(Object original) {
        CardDataMapAisino cardDataMapAisino = (CardDataMapAisino) original;
        return convertMapBaseEmvToString(cardDataMapAisino.getMap());
    }
}
