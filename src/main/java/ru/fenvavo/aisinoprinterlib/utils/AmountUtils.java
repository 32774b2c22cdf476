/*
 * Converts money amounts between minor units and decimal units with a given number of decimal
 * places ("preference"), and formats them as plain strings. Conversions go through BigDecimal, and
 * rounding is HALF_UP, which moves ties away from zero, also for negatives.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtils {

  /**
   * Shifts the decimal point left: 12345 with preference 2 gives "123.45"; toPlainString keeps it
   * out of exponent form.
   */
  public static String formatCopsAmountToComplexString(long amount, int preference) {
    return new BigDecimal(amount).movePointLeft(preference).setScale(preference, RoundingMode.HALF_UP).toPlainString();
  }

  /**
   * new BigDecimal(double) takes the double's exact binary value rather than its shortest decimal
   * form, so any binary error is present until setScale rounds it.
   */
  public static String formatCopsAmountToComplexString(double amount, int preference) {
    return new BigDecimal(amount).movePointLeft(preference).setScale(preference, RoundingMode.HALF_UP).toPlainString();
  }

  /**
   * valueOf uses the shortest decimal form: 1.005 with preference 2 becomes "1.01" under HALF_UP.
   */
  public static String formatComplexAmountToComplexString(double amount, int preference) {
    return BigDecimal.valueOf(amount).setScale(preference, RoundingMode.HALF_UP).toPlainString();
  }

  /**
   * Uses the shortest decimal form of the double, so 1.15 with preference 2 gives 115;
   * longValue truncates any further digits toward zero.
   */
  public static long getCopsAmountFromComplexAmount(double amount, int preference) {
    return BigDecimal.valueOf(amount).movePointRight(preference).longValue();
  }

  public static long getCopsAmountFromComplexAmountString(String amount, int preference) throws NumberFormatException {
    return getCopsAmountFromComplexAmount(Double.parseDouble(amount), preference);
  }

  /**
   * Ignores preference and only parses the string as a double.
   */
  public static double getComplexAmountFromComplexAmountString(String amount, int preference) throws NumberFormatException {
    return Double.parseDouble(amount);
  }

  /**
   * 12345 with preference 2 gives 123.45, returned as a double, so it carries double precision.
   */
  public static double getComplexAmountFromCopsAmount(long amount, int preference) {
    return new BigDecimal(amount).movePointLeft(preference).setScale(preference, RoundingMode.HALF_UP).doubleValue();
  }

}
