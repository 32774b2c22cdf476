/*
 * Holds the host reply values used to complete a card transaction. Each value starts from a fixed
 * default and is replaced by the matching non-null value from a PaymentCompleteTransactionData.
 * All fields are set once in the constructor and are then only read through getters.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.HostResponse;

/**
 * Data for CompleteTransaction command
 */
public class CompleteTransactionCommandData extends CommandData {

    /**
     * Set in the constructor to a one-element array holding 1 for every instance; the getter
     * returns that same array, so a caller writing into it changes this object.
     */
    private int[] slen;
    private final String tag71Script = "";
    private final String tagDF16Script = "";
    private String rspCode = "00";
    private String authCode = "123456";
    private String iAuthData = "0000000000";
    private String script = "";
    private HostResponse hostResponseCode = HostResponse.ONLINE_APPROVE;
    private CardInteractionType cardInteractionType;

    public CompleteTransactionCommandData(final PaymentCompleteTransactionData paymentCompleteTransactionData, final CardInteractionType cardInteractionType) {
        // The source is dereferenced unconditionally, so a null paymentCompleteTransactionData
        // throws NullPointerException. Each check keeps the default when the source value is null:
        // a null rsp code leaves rspCode at "00", while "05" replaces it.
        if(paymentCompleteTransactionData.getRspCode() != null) {
            rspCode = paymentCompleteTransactionData.getRspCode();
        }

        if(paymentCompleteTransactionData.getAuthCode() != null) {
            authCode = paymentCompleteTransactionData.getAuthCode();
        }

        if(paymentCompleteTransactionData.getiAuthData() != null) {
            iAuthData = paymentCompleteTransactionData.getiAuthData();
        }

        if(paymentCompleteTransactionData.getScript() != null) {
            script = paymentCompleteTransactionData.getScript();
        }

        if(paymentCompleteTransactionData.getHostResponseCode() != null) {
            hostResponseCode = paymentCompleteTransactionData.getHostResponseCode();
        }

        // Stored as given with no default, so it may be null; toString then prints "null" for it.
        this.cardInteractionType = cardInteractionType;
        this.slen = new int[]{1};
    }

    public int[] getSlen() {
        return slen;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getScript() {
        return script;
    }

    public HostResponse getHostResponseCode() {
        return hostResponseCode;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    @Override
    public String toString() {
        return String.format("ResponseCode: %s Authorization code: %s Issuer Auth data: %s Script: %s Host response code: %s " +
                        "CardInteractionType %s",
                rspCode, authCode, iAuthData, script, hostResponseCode == null ? "null" : hostResponseCode.name(),
                        cardInteractionType == null ? "null" : cardInteractionType.name());
    }
}
