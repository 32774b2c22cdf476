/*
 * Enumerates the card-reading modes and derives one from two boolean flags.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Card-reading methods the processing server allows for a transaction:
 * CHIP_MAGNETIC - chip (contact, contactless, qPBOC) and magnetic stripe,
 * CHIP - chip only, MAGNETIC - contactless and magnetic stripe; DEFAULT when neither is given.
 */
public enum ContactlessMode {
    CHIP_MAGNETIC,
    CHIP,
    MAGNETIC,
    DEFAULT;

    /**
     * Picks the mode from the server's two flags; with neither flag set the mode is DEFAULT.
     */
    public static ContactlessMode getContactlessMode(boolean chip, boolean magnetic) {
        // Order matters: the combined case must be tested before the single flags, or (true, true)
        // would return CHIP. For example, (true, false) gives CHIP and (false, true) gives
        // MAGNETIC.
        if (chip && magnetic) {
            return CHIP_MAGNETIC;
        }
        if (chip) {
            return CHIP;
        }
        if (magnetic) {
            return MAGNETIC;
        }
        return DEFAULT;
    }
}
