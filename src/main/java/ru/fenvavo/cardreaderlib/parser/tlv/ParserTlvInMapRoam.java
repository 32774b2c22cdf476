/*
 * Lets the parent parse the string and returns the map it stored, which is null when parsing
 * failed.
 */
package ru.fenvavo.cardreaderlib.parser.tlv;

import java.util.Map;

public class ParserTlvInMapRoam extends ParserTlvInMap {

    @Override
    public Map<String, String> createMap(String tlv) {
        super.createMap(tlv);
        return tags;
    }

}
