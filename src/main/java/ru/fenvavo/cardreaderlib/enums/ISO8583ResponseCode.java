/*
 * Maps ISO 8583 response codes to terminal messages. getISO8583ResponseCode strips leading zeros
 * before a linear search of values(), while getMessageTerminal compares the raw string and falls
 * back to the message of RESPONSE_CODE_00 instead of null, so the two lookups can disagree on
 * padded input.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum ISO8583ResponseCode {
    /**
     * Codes are stored without leading zeros. getMessageTerminal therefore matches only the unpadded form:
     * "5" matches, but "05" does not.
     */
    RESPONSE_CODE_00("0", ""),
    RESPONSE_CODE_02("2", "Call Voice-authorization number; Initialization Data"),
    RESPONSE_CODE_03("3", "Invalid merchant number"),
    RESPONSE_CODE_04("4", "Retain card"),
    RESPONSE_CODE_05("5", "Authorization declined"),
    RESPONSE_CODE_06("6", "Sequence- generation- number error - diagnostics necessary"),
    /**
     * Like RESPONSE_CODE_00, this code has an empty message, so getMessageTerminal returns the
     * same text for it as for an unmatched code.
     */
    RESPONSE_CODE_09("9", ""),
    RESPONSE_CODE_12("12", "Выбранный товар не утвержден к реализации в рамках социальной программы"),
    RESPONSE_CODE_13("13", "Недостаточно средств для совершения покупки"),
    RESPONSE_CODE_14("14", "Карта не валидна"),
    RESPONSE_CODE_21("21", "No action taken"),
    RESPONSE_CODE_30("30", "Format Error"),
    RESPONSE_CODE_33("33", "Card expired"),
    RESPONSE_CODE_34("34", "Suspicion of Manipulation"),
    RESPONSE_CODE_40("40", "Requested function not supported"),
    RESPONSE_CODE_43("43", "Stolen Card, pick up"),
    RESPONSE_CODE_55("55", "Incorrect personal identification number"),
    RESPONSE_CODE_56("56", "Card not in authorizer's database"),
    RESPONSE_CODE_57("57", "Referencing transaction was not carried out with the card which was used for the original transaction"),
    RESPONSE_CODE_58("58", "Terminal ID unknown"),
    RESPONSE_CODE_62("62", "Restricted Card"),
    RESPONSE_CODE_64("64", "The transaction amount of the referencing transaction is higher than the transaction amount of the original transaction"),
    RESPONSE_CODE_75("75", "PIN entered incorrectly too often"),
    RESPONSE_CODE_77("77", "PIN entry necessary"),
    RESPONSE_CODE_78("78", "The transaction was declined or returned because the cardholder requested that payment of a specific recurring or installment payment transaction be stopped"),
    RESPONSE_CODE_79("79", "The transaction was declined or returned because the cardholder requested that payment of all recurring or installment payment transactions for a specific merchant account be stopped"),
    RESPONSE_CODE_80("80", "Amount no longer available"),
    RESPONSE_CODE_81("81", "MessageReaders-flow error"),
    RESPONSE_CODE_85("85", "Cash back declined – pls. retry purchase only"),
    RESPONSE_CODE_91("91", "Card issuer temporarily not reachable"),
    RESPONSE_CODE_92("92", "The card type is not processed by the authorization center"),
    RESPONSE_CODE_96("96", "Извините, временные технические неполадки"),
    RESPONSE_CODE_97("97", "Security breach - MAC check indicates error condition"),
    RESPONSE_CODE_98("98", "Date and time not plausible - The POS Terminal must set itself to the date and time of the response message"),
    RESPONSE_CODE_99("99", "Error in PAC encryption detected");


    /**
     * Stored unpadded, as in "5" rather than "05"; both lookups compare against this form.
     */
    private final String responseCode;
    /**
     * Messages are in English or Russian as stored and are returned unchanged.
     */
    private final String messegeTerminal;

    ISO8583ResponseCode(final String responseCode, final String messegeTerminal) {
        this.responseCode = responseCode;
        this.messegeTerminal = messegeTerminal;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getMessageTerminal() {
        return messegeTerminal;
    }

    /**
     * Leading zeros are ignored, so "05" matches "5". A null or unknown responseCode returns null,
     * so an unrecognised code is never taken for code "0".
     */
    public static ISO8583ResponseCode getISO8583ResponseCode(String responseCode){
        // Checked first because stripLeadingZeros calls length() on its argument and would throw
        // NullPointerException on null.
        if (responseCode == null) {
            return null;
        }
        // Worked examples: "0012" becomes "12" and matches RESPONSE_CODE_12, "05" becomes "5", and
        // "00" becomes "0".
        String code = stripLeadingZeros(responseCode);
        for (ISO8583ResponseCode element : ISO8583ResponseCode.values()) {
            if (element.getResponseCode().equals(code)) {
                return element;
            }
        }

        //default
        return null;
    }

    /**
     * Skips zeros but always keeps the last character, so an all-zero code collapses to "0" rather
     * than nothing; an empty input stays empty and finds no match.
     */
    private static String stripLeadingZeros(String code) {
        int i = 0;
        while (i < code.length() - 1 && code.charAt(i) == '0') {
            i++;
        }
        return code.substring(i);
    }

    /**
     * A null argument needs no check here: equals(null) is false for every constant, so null falls
     * through to the default like any unknown code, and "42" returns the same message as "0".
     */
    public static String getMessageTerminal(String responseCode){
        for (ISO8583ResponseCode element : ISO8583ResponseCode.values()) {
            if (element.getResponseCode().equals(responseCode)) {
                return element.getMessageTerminal();
            }
        }

        //default
        return RESPONSE_CODE_00.getMessageTerminal();
    }
}
