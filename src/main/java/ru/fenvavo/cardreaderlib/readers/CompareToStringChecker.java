/*
 * Tells whether one string sorts at or above another in case-insensitive order, e.g. "69k" passes
 * against "69J"; null on either side gives false.
 */
package ru.fenvavo.cardreaderlib.readers;

public class CompareToStringChecker {

    public boolean checkCurrentValueAboveMinValue(String currentValue, String minValue) {
        if(currentValue != null && minValue != null) {
            if (currentValue.compareToIgnoreCase(minValue) >= 0) {
                return true;
            }
        }
        return false;
    }

}
