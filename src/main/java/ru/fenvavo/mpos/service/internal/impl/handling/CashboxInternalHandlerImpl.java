/*
 * Turns fiscal printer output into a BaseResult for a generic Handler, and forwards database
 * writes to the static FiscalDataHolder.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

public class CashboxInternalHandlerImpl implements FiscalPrinterInternalHandler {

    private final Handler<BaseResult> handler;

    public CashboxInternalHandlerImpl(Handler<BaseResult> handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(final FiscalPrinterOutputData data) {
        // The description is the printer error's description when error data is present and null
        // otherwise; the third BaseResult argument is always null here.
        BaseResult<?, ?> result = new BaseResult<>(data.getResultType(),
                data.getPrinterErrorData() == null ? null : data
                        .getPrinterErrorData()
                        .getDescription(),
                null);
        handler.handle(result);
    }

    @Override
    public <T> void writeToDb(final T obj) {
        FiscalDataHolder.writeToDatabase(obj);
    }
}
