/*
 * Maps the service's keyboard style enum onto the library's KeyboardStyle, falling back to
 * RED_WHITE.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.enums.KeyboardStyle;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.KeyboardStyleConv;

public class KeyboardStyleConverter implements Converter<KeyboardStyleConv, KeyboardStyle> {

    @Override
    public KeyboardStyle convert(KeyboardStyleConv in) {
        // RED_WHITE is the default, so it is returned for null input and for any constant the
        // switch does not list.
        KeyboardStyle out = KeyboardStyle.RED_WHITE;

        // The null check is required because switching on a null enum reference throws
        // NullPointerException.
        if(in!=null){
            switch(in){
                case RED_WHITE:
                    out = KeyboardStyle.RED_WHITE;
                    break;
                case GREY_RED:
                    out = KeyboardStyle.GREY_RED;
                    break;
            }
        }

        return  out;
    }
}
