/*
 * Decides how a contactless card may be read. It sorts the first byte of tag data into a profile
 * and checks that profile against the configured contactless mode.
 */
package ru.fenvavo.cardreaderlib.readers.roam.df6f;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class AnalyzerContactlessMode {

    /**
     * A null or unmatched mode, or an OTHER profile, gives NOT_ALLOWED; a null isoData throws
     * NullPointerException.
     */
    public TypeCardAccess getContactlessTypeCardAccess(Object isoData, ContactlessMode contactlessMode) {
        ContactlessProfile cp = getUsedContactlessProfile(isoData.toString());
        if (contactlessMode == ContactlessMode.MAGNETIC)
            return (cp == ContactlessProfile.MAGNETIC) ? TypeCardAccess.TRACK_DATA : TypeCardAccess.NOT_ALLOWED;
        else if (contactlessMode == ContactlessMode.CHIP)
            return (cp == ContactlessProfile.CHIP) ? TypeCardAccess.TLV : TypeCardAccess.NOT_ALLOWED;
        else if (contactlessMode == ContactlessMode.CHIP_MAGNETIC)
            return (cp == ContactlessProfile.MAGNETIC) ? TypeCardAccess.TRACK_DATA :
                    ((cp == ContactlessProfile.CHIP) ? TypeCardAccess.TLV : TypeCardAccess.NOT_ALLOWED);
        return TypeCardAccess.NOT_ALLOWED;
    }

    private ContactlessProfile getUsedContactlessProfile(String tag) {
        // Fewer than two characters or non-hex text throws out of the method from substring or
        // parseInt.
        byte modeProfileByte = (byte) Integer.parseInt(tag.substring(0, 2), 16); // первый байт значения тега
        ContactlessProfile result = ContactlessProfile.OTHER;

        // Magnetic bits are tested first, so 0x1C, which has bits of both groups, counts as
        // MAGNETIC; 0x0C gives CHIP and 0x80 gives OTHER.
        if ((modeProfileByte & 0x11) != 0) // bit 1 или bit 5: магнитный профиль
            result = ContactlessProfile.MAGNETIC;

        else if ((modeProfileByte & 0x0C) != 0) // bit 3 или bit 4: чиповый профиль
            result = ContactlessProfile.CHIP;
        return result;
    }
}
