/*
 * Maps a library transaction type to the Roam reader's TypeTransRoam by switching on the type's
 * action category.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import com.example.dmitry.roamlib.enums.TypeTransRoam;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransTypeRoam extends ConverterTransType<TypeTransRoam> {


    @Override
    public TypeTransRoam createTransType(TransactionType transactionType) {
        switch (TransactionType.determineActionType(transactionType)){
            case REFUND:
                return TypeTransRoam.REFUND;

            case PAYMENT:
                return TypeTransRoam.PAYMENT;

            case CANCELLATION:
                return TypeTransRoam.CANCEL;

            default:
                // Categories without a case map to UNNOUN instead of throwing, so callers get a
                // value for every input category.
                return TypeTransRoam.UNNOUN;
        }

    }
}
