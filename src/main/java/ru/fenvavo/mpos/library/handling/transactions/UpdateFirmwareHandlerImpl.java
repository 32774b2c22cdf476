/*
 * Starts a firmware update once the service delivers its UpdateFirmwareOperationResult, by
 * requesting a card reader from the ServiceDispatcher. The result is not inspected. The reader
 * lookup reports to a GetCardReaderForTransactionHandlerImpl, which receives the firmware callback
 * along with the shared dispatcher, holder and client.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.UpdateFirmwareHandler;
import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;

public class UpdateFirmwareHandlerImpl implements UpdateFirmwareHandler {

    private final UpdateFirmwareCallbackHandler callbackHandler;
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public UpdateFirmwareHandlerImpl(final UpdateFirmwareCallbackHandler callbackHandler,
                                     final ServiceDispatcher serviceDispatcher,
                                     final ProcessDataHolder processDataHolder,
                                     final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(UpdateFirmwareOperationResult result) {
        // A new reader handler is built per call, so repeated handle calls issue repeated reader
        // requests, each with its own handler.
        GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandler =
                new GetCardReaderForTransactionHandlerImpl(callbackHandler, serviceDispatcher,
                        processDataHolder, m4BankMposClientInterface);

        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }

}
