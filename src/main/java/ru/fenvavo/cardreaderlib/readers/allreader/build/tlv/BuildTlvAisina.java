/*
 * Passes the EMV tag map of a CardDataMapAisino to the inherited TLV builder, which converts its
 * keys to strings.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisino;

public class BuildTlvAisina extends BuildTlv {

    @Override
    protected Map<String, String> convertMapTags(Object data) {
        return convertMapBaseEmvToString(((CardDataMapAisino) data).getMap());
    }
}
