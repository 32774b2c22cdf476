/*
 * Maps the Shtrih-M wrapper's PrinterOperationType back to the application's TransactionType, the
 * reverse of InternalOperationTypeConverterShtrihM.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

import test.librarywrapper.enums.PrinterOperationType;

public class ExternalOperationTypeConverterStrihM implements Converter<PrinterOperationType, TransactionType> {
    @Override
    public TransactionType convert(PrinterOperationType type) {
        // No null check comes before the switch, so a null type throws NullPointerException, while
        // any unlisted constant yields null.
        TransactionType result;
        switch (type) {
            case PAYMENT:
                result = TransactionType.INCOMING;
                break;
            case REFUND:
                result = TransactionType.INCOMING_REFUND;
                break;
            case REVERSAL:
                result = TransactionType.REVERSAL;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
}
