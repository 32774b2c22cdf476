/*
 * Builds DecimalFormatSymbols for the default locale with ASCII digits forced, optionally with a
 * dot as the decimal separator.
 */
package ru.fenvavo.mpos.service.data.utils;

import java.text.DecimalFormatSymbols;

public class LocaleUtils {

    /**
     * setZeroDigit('0') makes formatted numbers use the digits 0-9 whatever the locale's native
     * digits are.
     */
    public static DecimalFormatSymbols createStandardDigitsDecimalFormat(){
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setZeroDigit('0');
        return decimalFormatSymbols;
    }

    /**
     * Only the decimal separator is overridden; the grouping separator stays locale-specific.
     */
    public static DecimalFormatSymbols createStandardDigitsDecimalFormatWithDotSeparator(){
        DecimalFormatSymbols decimalFormatSymbols = createStandardDigitsDecimalFormat();
        decimalFormatSymbols.setDecimalSeparator('.');
        return decimalFormatSymbols;
    }
}
