/*
 * Maps a library transaction type to the BBPOS swipe controller's transaction type. It first
 * reduces the type to its action category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import com.bbpos.emvswipe.EmvSwipeController;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransTypeRed extends ConverterTransType<EmvSwipeController.TransactionType> {
    @Override
    public EmvSwipeController.TransactionType createTransType(TransactionType transactionType) {
        switch (TransactionType.determineActionType(transactionType)) {

            case PAYMENT:
                return EmvSwipeController.TransactionType.PAYMENT;

            case REFUND:
                return EmvSwipeController.TransactionType.REFUND;

            // Cancellation and every other unlisted category end up here, so a cancellation is
            // passed to the controller as PAYMENT, the same value as a real payment.
            default:
                return EmvSwipeController.TransactionType.PAYMENT;
        }
    }
}
