package ru.fenvavo.aisino_common.command.results;

/**
 * Card number, holder name and expiry read without a payment.
 */
public class GetCardDataResult extends CommandResultData {
    private final String pan;
    private final String cardHolderName;
    private final String expDate;

    public GetCardDataResult(String pan, String cardHolderName, String expDate) {
        this.pan = pan;
        this.cardHolderName = cardHolderName;
        this.expDate = expDate;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpDate() {
        return expDate;
    }

    @Override
    public String toString() {
        return "GetCardDataResult{" + "pan=" + maskPan(pan) + ", " + "cardHolderName=" + (cardHolderName == null ? null : "***") + ", " + "expDate=" + (expDate == null ? null : "**/**") + "}";
    }

    private static String maskPan(String value) {
        if (value == null) {
            return null;
        }
        if (value.length() <= 4) {
            return "****";
        }
        return "****" + value.substring(value.length() - 4);
    }
}
