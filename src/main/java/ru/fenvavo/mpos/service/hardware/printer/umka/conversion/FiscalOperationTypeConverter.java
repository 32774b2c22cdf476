/*
 * Maps an application TransactionType to the Umka FiscalOperationType for a receipt.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.FiscalOperationType;

public class FiscalOperationTypeConverter extends NullableConverter<TransactionType, FiscalOperationType> {

    @Override
    public FiscalOperationType convertForward(TransactionType fiscalOperationType) {
        switch (fiscalOperationType) {
            case INCOMING:
                return FiscalOperationType.Incoming;
            case EXPENSE:
                return FiscalOperationType.Expense;
            case EXPENSE_REFUND:
                return FiscalOperationType.ExpenseRefund;
            case INCOMING_REFUND:
                return FiscalOperationType.IncomingRefund;
            // Any other TransactionType is sent as IncomingRefund instead of failing. The
            // correction operation types are never produced by this mapping; only the four plain
            // types can come out.
            default:
                return FiscalOperationType.IncomingRefund;
        }
    }

}
