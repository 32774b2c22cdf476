/*
 * Maps the app's TransactionStatus to the WangPos library's status enum for the receipt.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;
import ru.fenvavo.wangposprinterlibrary.enums.TransactionStatusEnum;

public class InternalTransactionStatusConverterWangPos implements Converter<TransactionStatus, TransactionStatusEnum> {

    @Override
    public TransactionStatusEnum convert(TransactionStatus status) {
        // APPROVED and REFUSED map to their namesakes, while null and any other status fall
        // through to REFUSED, so only an explicit APPROVED prints as approved.
        if (status != null) {
            switch (status) {
                case APPROVED:
                    return TransactionStatusEnum.APPROVED;
                case REFUSED:
                    return TransactionStatusEnum.REFUSED;
            }
        }
        return TransactionStatusEnum.REFUSED;
    }
}
