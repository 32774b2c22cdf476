/*
 * Names the four cryptogram types by their two-digit hex codes; getByHexValue maps a code back by
 * exact match.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum CryptogramInformationData {

    AAC("00"), //offline decline, don't go online
    AAR("20"), //authorization referral
    TC("40"), //offline approve
    ARQC("80");//go online

    private String hexValue;

    CryptogramInformationData(String hexValue) {
        this.hexValue = hexValue;
    }

    public String getHexValue() {
        return hexValue;
    }

    /**
     * Returns null for null or unmatched input, so "8" or "080" find nothing; only the exact
     * two-digit form matches.
     */
    public static CryptogramInformationData getByHexValue(String hexValue) {
        if (hexValue == null) {
            return null;
        }
        for (CryptogramInformationData cryptogramInformationData : CryptogramInformationData.values()) {
            if (cryptogramInformationData.getHexValue().equals(hexValue)) {
                return cryptogramInformationData;
            }
        }

        return null;
    }
}
