/*
 * Maps the Sunmi printer library's operation type back to the app's TransactionType, reversing the
 * internal operation-type converter: PAYMENT becomes INCOMING, REFUND becomes INCOMING_REFUND and
 * REVERSAL stays REVERSAL.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;

public class ExternalOperationTypeConverterSunmi implements Converter<PrinterOperationType, TransactionType> {

    @Override
    public TransactionType convert(PrinterOperationType type) {
        // Starts as null, so any library constant without a case below comes back as null rather
        // than as a default type.
        TransactionType transactionType = null;
        switch (type) {
            case PAYMENT:
                transactionType = TransactionType.INCOMING;
                break;
            case REFUND:
                transactionType = TransactionType.INCOMING_REFUND;
                break;
            case REVERSAL:
                transactionType = TransactionType.REVERSAL;
                break;
        }

        return transactionType;
    }
}
