/*
 * Parses a TLV string into a tag-to-value map with unique tags, keeping the result in a field that
 * subclasses can read.
 */
package ru.fenvavo.cardreaderlib.parser.tlv;

import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class ParserTlvInMap {

    protected Map<String, String> tags = null;

    public Map<String, String> createMap(String tlv){

        // Cleared first so that a parse error returns null rather than the previous map.
        tags = null;

        try {
            tags = TagUtils.parseWithUniqueTags(tlv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tags;
    }

}
