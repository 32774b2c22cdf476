/*
 * Converts the application's ContactlessModeConv into the library's ContactlessMode in one
 * direction only, matching CHIP, MAGNETIC and CHIP_MAGNETIC by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

public class ContactlessModeConverter implements Converter<ContactlessModeConv, ContactlessMode> {
    @Override
    public ContactlessMode convert(ContactlessModeConv contactlessModeConv) {
        if (contactlessModeConv == null) return null;
        switch (contactlessModeConv) {
            case CHIP: return ContactlessMode.CHIP;
            case MAGNETIC: return ContactlessMode.MAGNETIC;
            case CHIP_MAGNETIC: return ContactlessMode.CHIP_MAGNETIC;
            // DEFAULT and any other unmatched mode map to ContactlessMode.DEFAULT; only null gives
            // null.
            default: return ContactlessMode.DEFAULT;
        }
    }
}
