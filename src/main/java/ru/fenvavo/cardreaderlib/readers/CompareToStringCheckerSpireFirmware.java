/*
 * Checks a firmware field against the minimum "69J" using only its last three characters.
 */
package ru.fenvavo.cardreaderlib.readers;

public class CompareToStringCheckerSpireFirmware extends CompareToStringChecker {

    private String constMinValue = "69J";

    public boolean checkCurrentValueAboveMinValue(String freeMField) {
        if(freeMField != null && !freeMField.isEmpty() && freeMField.length() >= 3) {
            int lenIndex = freeMField.length();
            int startIndex = lenIndex - 3;
            // E.g. "ABC70A" gives "70A", which sorts above "69J"; a field shorter than three
            // characters gives false.
            String value = freeMField.substring(startIndex, lenIndex);
            return super.checkCurrentValueAboveMinValue(value, constMinValue);
        } else {
            return false;
        }
    }

}
