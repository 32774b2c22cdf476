/*
 * Spire variant. The BaseEmvTag map from CardDataMapSpire has its InterfaceDeviceSerialNumber
 * value hex-encoded by UtilHex.stringToHexAscii before the shared conversion to string keys.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class BuildTlvSpire extends BuildTlv {
    @Override
    protected Map<String, String> convertMapTags(Object object) {
        CardDataMapSpire cardDataMapSpire = (CardDataMapSpire) object;
        return convertMapBaseEmvToString(convertToHex(cardDataMapSpire.getMap()));
    }

    private Map<BaseEmvTag, String> convertToHex(Map<BaseEmvTag, String> map) {
        // A null or empty map is returned as it is.
        if (map == null || map.isEmpty()) return map;
        String value = map.get(BaseEmvTag.InterfaceDeviceSerialNumber);
        // Writes into the map that getMap returned; a missing serial is put back with a null
        // value.
        map.put(BaseEmvTag.InterfaceDeviceSerialNumber, convertToHexEelement(value));
        return map;
    }

    private String convertToHexEelement(String value) {
        // Null and empty values pass through without encoding.
        return (value != null && !value.isEmpty()) ? UtilHex.stringToHexAscii(value) : value;
    }
}
