/*
 * Maps key type text from incoming key data onto KeyType.
 */
package ru.fenvavo.mpos.service.websockets.kcv;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class KeyTypeConverter extends NullableConverter<String, KeyType> {

    @Override
    protected KeyType convertForward(String string) {
        // Upper-casing first makes the match case-insensitive, so "tmpk" and "TMPK" both give
        // TMPK. Any other text, such as "XYZ", throws IllegalArgumentException.
        switch (string.toUpperCase()) {
            case "TPK": return KeyType.TPK;
            case "TAK": return KeyType.TAK;
            case "TDK": return KeyType.TDK;
            case "TMPK": return KeyType.TMPK;
            case "TMAK": return KeyType.TMAK;
            case "TMDK": return KeyType.TMDK;
            default: throw new IllegalArgumentException();
        }
    }

}
