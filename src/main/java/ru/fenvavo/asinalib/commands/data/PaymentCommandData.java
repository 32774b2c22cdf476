/*
 * Gathers everything a payment command needs. Some values are read from a CommonTransactionData,
 * while key, PIN and mode settings are passed directly as arguments. The transaction type goes to
 * the TransactionCommandData superclass, and the other fields are set once in the constructor and
 * then only read through getters.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

/**
 * Data for PaymentCommand
 */
public class PaymentCommandData extends TransactionCommandData {
    private int pinKeyIndex;
    private int desFlag;
    private EmvParamDataExternal emvParams;
    private int transactionNumber;
    private int operationDayNumber;
    private CardInteractionType cardInteractionType;
    private String pan;
    private long amount;
    private int pinTimeout;
    private int dukptMode;
    private int wPinKeyIndex;
    private boolean requiredOnlinePin;

    public PaymentCommandData(final CommonTransactionData transactionData, final TransactionType transactionType,
                              final CardInteractionType cardInteractionType,
                              final int pinTimeout, final long amount, final int wPinKeyIndex, final int pinKeyIndex, final int desFlag, final int dukptMode) {
        super(transactionType);
        // The six trailing parameters are positional: pinTimeout, amount, wPinKeyIndex,
        // pinKeyIndex, desFlag, dukptMode. Apart from the long amount they are all ints, so
        // swapping two of them compiles.
        this.pinKeyIndex = pinKeyIndex;
        this.desFlag = desFlag;
        // transactionData is dereferenced here and for the transaction number, operation day
        // number, PAN and online-PIN flag, so a null argument throws NullPointerException.
        this.emvParams = transactionData.getEmvParams();
        this.transactionNumber = transactionData.getTransactionNumber();
        this.operationDayNumber = transactionData.getOperationDayNumber();
        this.cardInteractionType = cardInteractionType;
        this.pan = transactionData.getPan();
        this.amount = amount;
        this.pinTimeout = pinTimeout;
        this.dukptMode = dukptMode;
        this.wPinKeyIndex = wPinKeyIndex;
        this.requiredOnlinePin = transactionData.isRequiredOnlinePin();
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public int getwPinKeyIndex() {
        return wPinKeyIndex;
    }

    public int getDukptMode() {
        return dukptMode;
    }

    public int getPinTimeout() {
        return pinTimeout;
    }

    public long getAmount() {
        return amount;
    }

    public int getPinKeyIndex() {
        return pinKeyIndex;
    }

    public int getDesFlag() {
        return desFlag;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPan() {
        return pan;
    }

    @Override
    public String toString() {
        // cardInteractionType is printed by name, or as "null" when missing. The key indices,
        // desFlag, dukptMode, EMV parameters and the online-PIN flag are not shown.
        return String.format("Transaction number: %s OperationDay number: %s CardInteractionType: %s Pan: %s Amount: %s " +
                        "PinTimeout: %s",
                transactionNumber, operationDayNumber, cardInteractionType == null ? "null" : cardInteractionType.name(), pan, amount,
                pinTimeout);
    }
}
