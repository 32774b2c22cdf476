/*
 * Callback contract for flows that print: reports the printer result, the fiscal module status,
 * repeats, printer selection for registration and printer shift events. The printer result type
 * stays generic so each extending flow can fix it.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PrinterShiftCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.FiscalStatusData;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.handling.result.PrinterResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * PrinterT must be a PrinterResult over some PrinterErrorData and PrinterBaseData subtypes, and it
 * fixes the parameter type of onCompletedPrinting.
 */
public interface PrintingCallbackHandler<T extends Result, PrinterT extends PrinterResult<? extends PrinterErrorData, ? extends PrinterBaseData>>
        extends RepeatCallbackHandler,
        GetPrinterForRegistationCallbackHandler<T>,
        PrinterShiftCallbackHandler {

    /**
     * Implementers receive the concrete printer result type chosen by the extending interface, so
     * they need no cast.
     */
    void onCompletedPrinting(PrinterT printerResult);

    void onStatusFiscalModule(FiscalStatusData fiscalStatusData);

}
