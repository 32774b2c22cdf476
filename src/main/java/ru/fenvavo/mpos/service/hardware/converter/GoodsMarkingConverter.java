/*
 * Packs a goods-marking code into a Base64 string made of a fixed prefix followed by the two
 * hex-encoded parts of the code.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import android.util.Base64;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GoodsMarkingConverter extends NullableConverter<String, String> {
    @Override
    protected String convertForward(String from) {
        try {
            // first 14 digits as a 12-digit upper-case hex number, next 7 characters as hex-encoded bytes
            String groupStr = from.substring(0, 14);
            String selStr = from.substring(14, 21);
            // Any 14-digit value fits in 12 hex digits, since 16^12 exceeds 10^14; for example
            // "00000000000255" parses to 255 and becomes "0000000000FF".
            String hexGrp = String.format("%012x", Long.parseLong(groupStr)).toUpperCase();
            String hexSel = StringUtils.toHexStringLowerCase(selStr.getBytes());
            String dataStr = '0' + "005" + hexGrp + hexSel;
            return Base64.encodeToString(dataStr.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            // Input shorter than 21 characters, or a group containing non-digits, ends here and
            // yields an empty string instead of an exception.
            return "";
        }
    }
}
