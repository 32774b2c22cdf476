/*
 * Combines payment and printing callbacks with the e-commerce transaction data preview.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

public interface EcomPaymentCallbackHandler<T extends Result>
    extends PaymentCallbackHandler<T>, PrintingCallbackHandler<T, PrinterResult<PrinterErrorData, PrinterBaseData>>,
    EcomTransactionCallbackHandler {

    /**
     * Asks for a form URL and passes a message string along with the request.
     */
    void onFormUrlRequested(String message);

}
