/*
 * Copies a Hashtable already keyed by tag strings into a HashMap, with no tag renaming.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BuildTlvRed extends BuildTlv {
    @Override
    protected Map<String, String> convertMapTags(Object object) {
        return new HashMap<>((Hashtable<String, String>) object);
    }
}
