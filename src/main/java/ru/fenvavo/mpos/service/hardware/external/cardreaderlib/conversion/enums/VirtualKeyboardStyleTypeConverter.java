/*
 * Converts the library's VirtualKeyboardStyleType into the application's
 * VirtualKeyboardStyleTypeConv in one direction.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.VirtualKeyboardStyleTypeConv;

public class VirtualKeyboardStyleTypeConverter implements Converter<VirtualKeyboardStyleType, VirtualKeyboardStyleTypeConv> {
    @Override
    public VirtualKeyboardStyleTypeConv convert(VirtualKeyboardStyleType virtualKeyboardStyleType) {
        if (virtualKeyboardStyleType == null) return null;
        switch (virtualKeyboardStyleType) {
            case STYLE_TYPE_1: return VirtualKeyboardStyleTypeConv.STYLE_TYPE_1;
            // The default branch also returns STYLE_TYPE_1, so every non-null input yields
            // STYLE_TYPE_1 and only null gives null.
            default: return VirtualKeyboardStyleTypeConv.STYLE_TYPE_1;
        }
    }
}
