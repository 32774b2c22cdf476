/*
 * Chooses how the cardholder verifies a transaction, from the PIN and signature flags.
 */
package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;

public class TransactionVerificationTypeDetermination {

    /**
     * A refund always needs a signature, whatever the flags say. Other types use the flag rules,
     * and a null type makes the switch throw NullPointerException.
     */
    public static VerificationType determinate(boolean isPinRequired, boolean isSignRequired, TransactionTypeConv transactionType){
        switch (transactionType)  {
            case REFUND:return VerificationType.SIGN;
            default: return determinate( isPinRequired, isSignRequired);
        }
    }

	/**
	 * Both flags give SIGN_AND_PIN; otherwise PIN wins over signature, and neither flag gives
	 * NO_SIGN_NO_PIN.
	 */
	public static VerificationType determinate(boolean isPinRequired, boolean isSignRequired) {
        if (isPinRequired && isSignRequired) {
            return VerificationType.SIGN_AND_PIN;
        }
        if (isPinRequired) {
            return VerificationType.PIN;
        }
        if (isSignRequired) {
            return VerificationType.SIGN;
        }
        return VerificationType.NO_SIGN_NO_PIN;
    }
}
