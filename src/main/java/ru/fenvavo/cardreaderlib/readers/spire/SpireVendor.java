/*
 * Enumerates the reader vendors, each with a display name, and gathers those names into a set.
 */
package ru.fenvavo.cardreaderlib.readers.spire;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unused"})
public enum SpireVendor {
    POSMATE("PosMate"),
    SPM2("Spm2"),
    GOK("GOK"),
    SPIRE("Spire"),
    CCT("CCT"),
    MOSST("MOSST");

    private String nameVendor;

    SpireVendor(String nameVendor) {
        this.nameVendor = nameVendor;
    }


    // Builds a new HashSet of every constant's display name on each call; the six names are
    // distinct, so the set has one entry per constant.
    public static Set getArrayNames() {
        Set set = new HashSet();
        for (SpireVendor spireVendor : values()) {
            set.add(spireVendor.nameVendor);
        }
        return set;
    }
}
