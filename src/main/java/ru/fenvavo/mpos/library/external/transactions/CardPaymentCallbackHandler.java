/*
 * Gathers every callback a card payment can raise. These cover payment, PIN pad keyboard, card
 * reader acquisition, reverting the current operation, printing with PrinterResult and host
 * address requests.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CardPaymentCallbackHandler<T extends Result>
    extends PaymentCallbackHandler<T>, PinPadCardTransactionFlowCallbackHandler<T>,
    GetCardReaderForTransactionCallbackHandler<T>, RevertCurrentOperationCallbackHandler<T>,
    PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    HostDataCallbackHandler<T> {

    /**
     * Has the same signature as the declaration inherited through the card flow interface, so an
     * implementer writes one method that satisfies both.
     */
    @Override
    void onRequiredReversal(String message, ResultCode resultCode);

}
