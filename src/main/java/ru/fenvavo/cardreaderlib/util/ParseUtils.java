/*
 * Splits a track 2 equivalent data string into account number, expiry, service code and
 * discretionary data using one regular expression. A match becomes a value object with read-only
 * accessors. Text that does not match gives null.
 */
package ru.fenvavo.cardreaderlib.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtils {
    /**
     * The groups are 1 to 19 digits, a separator of '=', 'D' or 'd', then four digits or a lone
     * '=', then three digits or a lone '=', then whatever remains. Example: "1234D2512101XYZ"
     * gives "1234", "2512", "101" and "XYZ".
     */
    private static final Pattern track2PatternFull = Pattern.compile("^([0-9]{1,19})(?:[=Dd])([0-9]{4}|=)([0-9]{3}|=)(.*)$");
    private static final Pattern track2Pattern = Pattern.compile("^([0-9]{1,19})(?:[=Dd])([0-9]{4}|=)([0-9]{3}|=).*$");

    public static Track2ParsedData parseTrack2EquivalentData(String stringForParse) {
        Matcher matcher = track2PatternFull.matcher(stringForParse);

        if (matcher.find()) {
            // groupCount reports the four groups defined in the pattern, so group 4 is always
            // taken; it is "" when nothing follows the service code.
            int groupCount = matcher.groupCount();
            return new Track2ParsedData(
                    matcher.group(1),
                    matcher.group(2),
                    matcher.group(3),
                    groupCount > 3 ?
                            matcher.group(4) :
                            null
            );
        } else {
            // Null signals a string that does not match; the input itself must not be null,
            // because matcher would throw.
            return null;
        }
    }

    @SuppressWarnings("unused")
    public static class Track2ParsedData {
        private String pan;
        private String expDate;
        private String serviceCode;
        private String discretionaryData;

        private Track2ParsedData(String pan, String expDate, String serviceCode, String discretionaryData) {
            this.pan = pan;
            this.expDate = expDate;
            this.serviceCode = serviceCode;
            this.discretionaryData = discretionaryData;
        }

        public String getPan() {
            return pan;
        }

        public String getExpDate() {
            return expDate;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public String getDiscretionaryData() {
            return discretionaryData;
        }

        /**
         * Two objects are equal when all four fields match, with two nulls counting as equal
         * through withNullEquals.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Track2ParsedData))
                return false;

            Track2ParsedData track2ParsedData = (Track2ParsedData) o;

            return CompareUtils.withNullEquals(track2ParsedData.pan, this.pan) &&
                    CompareUtils.withNullEquals(track2ParsedData.expDate, this.expDate) &&
                    CompareUtils.withNullEquals(track2ParsedData.serviceCode, this.serviceCode) &&
                    CompareUtils.withNullEquals(track2ParsedData.discretionaryData, this.discretionaryData);
        }
    }
}
