/*
 * Maps the application's TransactionType to the Shtrih-M wrapper's PrinterOperationType for
 * payment, refund and reversal.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;

import test.librarywrapper.enums.PrinterOperationType;

public class InternalOperationTypeConverterShtrihM implements Converter<TransactionType, PrinterOperationType> {
    @Override
    public PrinterOperationType convert(TransactionType type) {
        // Null input returns null instead of throwing from the switch.
        if (type == null) {
            return null;
        }
        switch (type) {
            case INCOMING:
                return PrinterOperationType.PAYMENT;
            case INCOMING_REFUND:
                return PrinterOperationType.REFUND;
            case REVERSAL:
                return PrinterOperationType.REVERSAL;
            // Every other TransactionType gives null, so callers get null for types that have no
            // printer operation.
            default:
                return null;
        }
    }
}
