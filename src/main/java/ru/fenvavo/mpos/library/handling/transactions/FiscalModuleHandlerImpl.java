/*
 * Reports the fiscal module's status. The constructor arguments go to PrintCheckHandlerImpl, while
 * handle is replaced so that the result's data is delivered through onStatusFiscalModule.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.PrinterManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

/**
 * Обработчик получения статуса фискального модуля
 */
public class FiscalModuleHandlerImpl extends PrintCheckHandlerImpl {

    public FiscalModuleHandlerImpl( PrintingCallbackHandler callbackHandler,
                                    ProcessDataHolder processDataHolder,
                                    PrinterManager printerManager ) {
        super( callbackHandler, processDataHolder, printerManager );
    }

    /**
     * The data is cast to FiscalStatusData and the callback to PrintingCallbackHandler. The result
     * type is not checked, so the data is passed on whatever the outcome.
     */
    @Override
    public void handle( PrinterReceiptResult handlerResult ) {
        ((PrintingCallbackHandler)callbackHandler).onStatusFiscalModule( (FiscalStatusData)handlerResult.getData() );
    }

}
