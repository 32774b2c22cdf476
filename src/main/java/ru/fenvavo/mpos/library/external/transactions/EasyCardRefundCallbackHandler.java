/*
 * Collects the easy card refund callbacks: refund, PIN pad keyboard, card reader acquisition,
 * printing with PrinterResult, host address requests and reverting the current operation. It
 * declares nothing of its own.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EasyCardRefundCallbackHandler<T extends Result>
    extends EasyRefundCallbackHandler<T>, PinPadCardTransactionFlowCallbackHandler<T>,
    GetCardReaderForTransactionCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    HostDataCallbackHandler<T>, RevertCurrentOperationCallbackHandler<T> {

}
