/*
 * Maps an OperationType to the PIDataTypeAccess constant of the same name for the six payment,
 * reversal, refund and expense operations. A null type and every other constant both give UNKNOWN,
 * so the result is never null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public class OperationTypeToPIDataTypeAccessConverter {

    public PIDataTypeAccess convert(OperationType type) {
        if (type == null) {
            return PIDataTypeAccess.UNKNOWN;
        }

        switch (type) {
            case PAYMENT:
                return PIDataTypeAccess.PAYMENT;
            case REVERSAL:
                return PIDataTypeAccess.REVERSAL;
            case REFUND:
                return PIDataTypeAccess.REFUND;
            case PARTIAL_REFUND:
                return PIDataTypeAccess.PARTIAL_REFUND;
            case EXPENSE:
                return PIDataTypeAccess.EXPENSE;
            case EXPENSE_REFUND:
                return PIDataTypeAccess.EXPENSE_REFUND;

            // Operation types not listed above, with no same-named access constant, land here.
            default:
                return PIDataTypeAccess.UNKNOWN;
        }
    }
}
