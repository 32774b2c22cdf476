/*
 * Fills in defaults in an AID TLV string. The input is upper-cased and parsed into a map of unique
 * tags. DF03, DF05, DF04 and 9F33 receive fixed values when absent or empty, and the map is then
 * rebuilt into TLV.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class DefaultTlvAppender {

    private static final String tag9f33 = "9F33";
    private static final String tagDf04 = "DF04";
    private static final String tagDf05 = "DF05";
    private static final String tagDf03 = "DF03";

    /**
     * On any exception, or when parsing gives a null or empty map, the upper-cased input comes
     * back unchanged. A null input throws inside the try, so null is returned.
     */
    public static String addElementsTlv(String tlv) {
        String toUpperCaseTLV = tlv;
        try {
            toUpperCaseTLV = tlv.toUpperCase();
            Map<String, String> tlvMap = TagUtils.parseWithUniqueTags(toUpperCaseTLV);
            if (tlvMap != null && tlvMap.size() > 0) {
                tlvMap = isAddedDf0305(tlvMap, tagDf03, "FC50808800");
                tlvMap = isAddedDf0305(tlvMap, tagDf05, "FC50808800");
                tlvMap = isAddedEmptyTag(tlvMap, tagDf04, "0000000000");
                tlvMap = isAddedEmptyTag(tlvMap, tag9f33, "e0f0c8");
                return TagUtils.buildTLV(tlvMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toUpperCaseTLV;
    }

    /**
     * Unlike isAddedEmptyTag, this also replaces a value of ten zeros; it changes the given map
     * and returns that same map.
     */
    private static Map<String, String> isAddedDf0305(Map<String, String> change, String tag, String value) {
        if (change.get(tag) == null || change.get(tag).equals("") || change.get(tag).equals("0000000000")) {
            change.put(tag, value);
        }
        return change;
    }

    /**
     * Only a missing or empty value is replaced; any other value, including zeros, is kept.
     */
    private static Map<String, String> isAddedEmptyTag(Map<String, String> change, String tag, String value) {
        if (change.get(tag) == null || change.get(tag).equals("")) {
            change.put(tag, value);
        }
        return change;
    }
}
