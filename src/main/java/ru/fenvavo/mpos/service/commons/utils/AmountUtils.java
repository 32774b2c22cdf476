/*
 * Converts between whole minor-unit amounts and decimal forms through BigDecimal. The exponent
 * gives the number of decimal places.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in minor units (kopecks) and as decimal numbers, with the currency's exponent.
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /**
     * 1050 with exponent 2 gives "10.50".
     */
    public static String formatCopsAmountToComplexString(long amount, int exponent) {
        // Exponent 0 leaves the number whole, so 1050 gives "1050". The scale equals the exponent,
        // so trailing zeros stay.
        return new BigDecimal(amount).movePointLeft(exponent).setScale(exponent, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * "10.50" (or "10,50") with exponent 2 gives 1050.
     *
     * @throws NumberFormatException when the text is not a number
     */
    public static long getCopsAmountFromComplexAmountString(String amount, int exponent) throws NumberFormatException {
        if (amount == null) {
            throw new NumberFormatException("null amount");
        }
        // Comma and dot both act as the separator, and extra digits round half up: "10.505" with
        // exponent 2 gives 1050.5, then 1051. A result beyond long throws ArithmeticException, not
        // NumberFormatException.
        return new BigDecimal(amount.trim().replace(',', '.')).movePointRight(exponent)
                .setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    /**
     * 1050 with exponent 2 gives 10.5.
     */
    public static Double getComplexAmountFromCopsAmount(long amount, int exponent) {
        return new BigDecimal(amount).movePointLeft(exponent).setScale(exponent, RoundingMode.HALF_UP).doubleValue();
    }
}
