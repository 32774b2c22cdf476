/*
 * Declares nothing itself. It collects refund, transaction data, short PAN, card reader
 * acquisition, card flow and printing callbacks, so one implementer receives every event of a card
 * refund.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface CardRefundCallbackHandler<T extends Result>
    extends RefundCallbackHandler<T>, SetTransactionDataCallbackHandler<T>,
    SetCardShortPanCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
    CardTransactionFlowCallbackHandler<T>,
    PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>> {

}
