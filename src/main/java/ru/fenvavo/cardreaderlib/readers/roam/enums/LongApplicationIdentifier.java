package ru.fenvavo.cardreaderlib.readers.roam.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum содержащий Long <code>Application Identification</code> для контактных и бесконтактных карточек.
 *
 */
public enum LongApplicationIdentifier {
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_1("A000000004", "3060", "3060C123456789", true),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_2("A000000004", "1010", "1010D0562222", false),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_3("A000000004", "1010", "1010D05601", true),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_4("A000000004", "1010", "101002", false),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_5("A000000003", "1010", "101001", false),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_6("A000000003", "1010", "1010034761739000000000", true),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_7("A000000003", "1010", "101001", true),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_8("A000000003", "1010", "101002", false),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_9("A000000003", "1010", "101005", false),
    /**
     * Идентификифитор AID содержащий в себе <code>rid</code>, <code>pix</code> и <code>long pix</code>.
     */
    APPID_10("A000000003", "1010", "101009", false),;

    private String rid;
    private String pix;
    private String longPix;
    private boolean isContactless;

    LongApplicationIdentifier(String rid, String pix, String longPix, boolean isContactless) {
        this.rid = rid;
        this.pix = pix;
        this.longPix = longPix;
        this.isContactless = isContactless;
    }

    public String getRid() {
        return rid;
    }

    public String getPix() {
        return pix;
    }

    public String getLongPix() {
        return longPix;
    }

    public boolean isContactless() {
        return isContactless;
    }

    /**
     * Returns every entry whose rid, pix and contactless flag all match, in declaration order.
     * Returns null, not an empty list, when rid or pix is null or nothing matches, so callers must
     * check for null. For example, rid "A000000004", pix "1010", contactless true gives only
     * APPID_3.
     */
    public static List<LongApplicationIdentifier> getLongApplicationIdentifier(String rid, String pix, boolean contactless) {
        List<LongApplicationIdentifier> longApplicationIdentifier = null;

        if (rid != null && pix != null) {
            for (LongApplicationIdentifier longAppId : LongApplicationIdentifier.values()) {
                // Exact string comparison, so "a000000004" does not match "A000000004".
                if (longAppId.getRid().equals(rid) && longAppId.getPix().equals(pix) && longAppId.isContactless() == contactless) {
                    // The list is created only on the first match, which is what keeps the
                    // no-match result null.
                    longApplicationIdentifier = createEmptyArray(longApplicationIdentifier);
                    longApplicationIdentifier.add(longAppId);
                }
            }
        }

        return longApplicationIdentifier;
    }

    /**
     * Returns the given list unchanged if it is not null, otherwise a new empty ArrayList.
     */
    private static List<LongApplicationIdentifier> createEmptyArray(List<LongApplicationIdentifier> longApplicationIdentifier) {
        if (longApplicationIdentifier == null) {
            longApplicationIdentifier = new ArrayList<>();
        }

        return longApplicationIdentifier;
    }
}
