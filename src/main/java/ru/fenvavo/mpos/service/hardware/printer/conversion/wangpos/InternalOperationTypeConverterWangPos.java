/*
 * Maps the app's TransactionType to the WangPos library's operation type: INCOMING to PAYMENT,
 * INCOMING_REFUND to REFUND and REVERSAL to REVERSAL.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class InternalOperationTypeConverterWangPos implements Converter<TransactionType, PrinterOperationType> {

    @Override
    public PrinterOperationType convert(TransactionType type) {
        // Null input and any TransactionType not listed below both return null instead of
        // throwing, so callers must handle a null operation type.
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
            default:
                return null;
        }
    }
}
