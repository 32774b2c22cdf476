/*
 * Converts between the aisino_common TransactionStatus and this package's TransactionStatus in
 * both directions.
 */
package ru.fenvavo.cardreaderlib.enums;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;

public class TransactionStatusConverter implements ConverterDuo<
        ru.fenvavo.aisino_common.enums.TransactionStatus,
        TransactionStatus> {
    @Override
    public TransactionStatus forward(ru.fenvavo.aisino_common.enums.TransactionStatus rightValue) {
        // Only PINPAD_PIN_ENTER_STARTED maps by name; every other value becomes UNKNOWN, and a
        // null argument throws NullPointerException from the switch.
        switch(rightValue) {
            case PINPAD_PIN_ENTER_STARTED:
                return TransactionStatus.PINPAD_PIN_ENTER_STARTED;
            default: return TransactionStatus.UNKNOWN;
        }
    }

    @Override
    public ru.fenvavo.aisino_common.enums.TransactionStatus backward(TransactionStatus leftValue) {
        // Mirror of forward, with the same single mapping and the same behaviour on null.
        switch(leftValue) {
            case PINPAD_PIN_ENTER_STARTED:
                return ru.fenvavo.aisino_common.enums.TransactionStatus.PINPAD_PIN_ENTER_STARTED;
            default: return ru.fenvavo.aisino_common.enums.TransactionStatus.UNKNOWN;
        }
    }
}
