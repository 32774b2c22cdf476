/*
 * Builds a TLV string from reader card data. createTlv asks the overridable convertMapTags hook
 * for a map of tag strings to values, passes that map to TagUtils.buildTLV, and keeps the result
 * in tlv as well as returning it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class BuildTlv {
    /**
     * Last TLV built; subclasses that replace createTlv set it too.
     */
    protected String tlv;

    public String createTlv(Object object) {
        Map<String, String> map = convertMapTags(object);
        tlv = TagUtils.buildTLV(map);
        return tlv;
    }

    /**
     * Used by subclasses whose data is keyed by BaseEmvTag: DukptKeySerialNumber,
     * EncryptedTrack2Data and ClearTrack2DataLength go under C0, C1 and C2, every other tag under
     * its tag number.
     */
    protected Map<String, String> convertMapBaseEmvToString(Map<BaseEmvTag, String> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<BaseEmvTag, String> element : map.entrySet()) {
            if (element.getKey() == BaseEmvTag.DukptKeySerialNumber) {
                result.put("C0", element.getValue());
            } else if (element.getKey() == BaseEmvTag.EncryptedTrack2Data) {
                result.put("C1", element.getValue());
            } else if (element.getKey() == BaseEmvTag.ClearTrack2DataLength) {
                result.put("C2", element.getValue());
            } else {
                result.put(element.getKey().getTagNumber(), element.getValue());
            }
        }
        return result;
    }

    /**
     * Base hook gives null; reader subclasses override it or createTlv.
     */
    protected Map<String, String> convertMapTags(Object object) {
        return null;
    }
}
