/*
 * Reduces the application's transaction status to the printer library's status enum, mapping
 * APPROVED and REFUSED by name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.TransactionStatusEnum;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;

public class InternalTransactionStatusConverterAisino implements Converter<TransactionStatus,TransactionStatusEnum> {
    @Override
    public TransactionStatusEnum convert(TransactionStatus transactionStatus) {
        if (transactionStatus != null) {
            switch (transactionStatus) {
                case APPROVED:
                    return TransactionStatusEnum.APPROVED;
                case REFUSED:
                    return TransactionStatusEnum.REFUSED;
            }
        }
        // Null and any status other than APPROVED or REFUSED fall through to here, so an unknown
        // outcome is printed as refused and never as approved.
        return TransactionStatusEnum.REFUSED;
    }
}
