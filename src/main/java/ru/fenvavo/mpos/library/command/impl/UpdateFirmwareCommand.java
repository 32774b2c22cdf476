/*
 * Command for a firmware-update step: execute stores UPDATE_FIRMWARE as the transaction type in
 * the shared process data, then reports SUCCESSFUL, with a null second argument, to the handler.
 * It accepts only an UpdateFirmwareCallbackHandler, and execute itself runs no update; it only
 * marks the type and signals success.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.UpdateFirmwareHandler;
import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Class. Implements Command interface.
 * Purpose: Execute firmware update.
 */

public class UpdateFirmwareCommand implements Command<UpdateFirmwareHandler> {

    private final ProcessDataHolder processDataHolder;

    public UpdateFirmwareCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(UpdateFirmwareHandler handler) {
        // Setting the type first means the holder already shows UPDATE_FIRMWARE when the handler
        // runs.
        processDataHolder.setTransactionType(TransactionTypeConv.UPDATE_FIRMWARE);
        handler.handle(new UpdateFirmwareOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof UpdateFirmwareCallbackHandler;
    }


    @Override
    public boolean isRequired() {
        return true;
    }

}
