/*
 * Maps the app's ContactlessMode to the reader library's ContactlessModeConv constant of the same
 * name, one to one.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;

/**
 * The reading methods allowed by the server, for the card reader. Null stays null.
 */
public class ContactlessModeConverter implements Converter<ContactlessMode, ContactlessModeConv> {

    @Override
    public ContactlessModeConv convert(ContactlessMode contactlessMode) {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (contactlessMode == null) {
            return null;
        }
        switch (contactlessMode) {
            case CHIP_MAGNETIC:
                return ContactlessModeConv.CHIP_MAGNETIC;
            case CHIP:
                return ContactlessModeConv.CHIP;
            case MAGNETIC:
                return ContactlessModeConv.MAGNETIC;
            // DEFAULT lands here, as would any other ContactlessMode constant besides the three
            // listed above.
            default:
                return ContactlessModeConv.DEFAULT;
        }
    }
}
