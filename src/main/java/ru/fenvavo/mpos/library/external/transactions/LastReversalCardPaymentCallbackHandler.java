/*
 * Collects the callbacks for reversing the last card payment: payment, card flow, card reader
 * acquisition, PIN pad keyboard, revert and printing.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface LastReversalCardPaymentCallbackHandler<T extends Result>
    extends PaymentCallbackHandler<T>, CardTransactionFlowCallbackHandler<T>,
    GetCardReaderForTransactionCallbackHandler<T>, PinPadCardTransactionFlowCallbackHandler<T>,
    RevertCurrentOperationCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

    /**
     * Its own event reports a wrong terminal and takes no arguments.
     */
    void onWrongTerminal();
}
