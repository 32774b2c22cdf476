/*
 * Pairs each authorization response code, spelled two ways as a two-character name and a
 * four-character hex string, with whether it is an online result and which cryptogram it asks for;
 * two static lookups find a constant by either spelling.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum AuthorizationResponseCode {

    OfflineApproved("Y1", "5931", false, CryptogramInformationData.TC),
    OfflineDeclined("Z1", "5A31", false, CryptogramInformationData.AAC),
    ReferralApproved("Y2", "5932", false, CryptogramInformationData.TC),
    ReferralDeclined("Z2", "5A32", false, CryptogramInformationData.AAC),
    UnableToGoOnlineApproved("Y3", "5933", false, CryptogramInformationData.TC),
    UnableToGoOnlineDeclined("Z3", "5A33", false, CryptogramInformationData.AAC),
    OnlineApproved("00", "3030", true, CryptogramInformationData.TC),
    OnlineDeclined("05", "3035", true, CryptogramInformationData.AAC),
    ReferralRequested("01", "3031", true, CryptogramInformationData.TC),
    CaptureCard("04", "3034", true, CryptogramInformationData.AAC);

    private String asciiName;
    private String hexValue;
    /**
     * True only for the last four constants, whose names are numeric; all the Y and Z codes are
     * offline.
     */
    private boolean online;
    /**
     * Only TC or AAC appear here: approvals and referrals take TC, declines and card capture take
     * AAC.
     */
    private CryptogramInformationData requestedCryptogram;

    AuthorizationResponseCode(String asciiName, String hexValue, boolean online, CryptogramInformationData requestedCryptogram) {
        this.asciiName = asciiName;
        this.hexValue = hexValue;
        this.online = online;
        this.requestedCryptogram = requestedCryptogram;
    }

    /**
     * Exact, case-sensitive match on hexValue: "3035" gives OnlineDeclined, while "5a31" finds
     * nothing because the stored form is uppercase; null and unknown input both return null.
     */
    public static AuthorizationResponseCode getByHexValue(String hexValue) {
        if (hexValue == null) {
            return null;
        }
        for (AuthorizationResponseCode responseCode : AuthorizationResponseCode.values()) {
            if (responseCode.getHexValue().equals(hexValue)) {
                return responseCode;
            }
        }

        return null;
    }

    /**
     * Same lookup by asciiName, so "Z1" gives OfflineDeclined and "z1" gives null.
     */
    public static AuthorizationResponseCode getByAsciiValue(String asciiValue) {
        if (asciiValue == null) {
            return null;
        }
        for (AuthorizationResponseCode responseCode : AuthorizationResponseCode.values()) {
            if (responseCode.getAsciiName().equals(asciiValue)) {
                return responseCode;
            }
        }

        return null;
    }

    public String getAsciiName() {
        return asciiName;
    }

    public String getHexValue() {
        return hexValue;
    }

    public boolean isOnline() {
        return online;
    }

    public CryptogramInformationData getRequestedCryptogram() {
        return requestedCryptogram;
    }
}
