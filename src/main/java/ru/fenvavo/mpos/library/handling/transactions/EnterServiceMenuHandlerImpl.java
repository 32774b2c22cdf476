/*
 * Continues the service-menu operation by requesting a card reader. When the enter-menu result
 * arrives, a new GetCardReaderForTransactionHandlerImpl is built from the same callback,
 * dispatcher, holder and client interface. That handler is then given to the ServiceDispatcher as
 * the handler for the card-reader request.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.EnterServiceMenuHandler;
import ru.fenvavo.mpos.service.handling.result.EnterServiceMenuOperationResult;

public class EnterServiceMenuHandlerImpl implements EnterServiceMenuHandler
{

    private final EnterServiceMenuCallbackHandler callbackHandler;

    /**
     * This field and the two below are held only so they can be passed to the card-reader handler
     * built in handle.
     */
    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public EnterServiceMenuHandlerImpl( EnterServiceMenuCallbackHandler callbackHandler,
                                        ServiceDispatcher serviceDispatcher,
                                        ProcessDataHolder processDataHolder,
                                        M4BankMposClientInterface m4BankMposClientInterface ) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * The incoming result is not read. A fresh card-reader handler is created on each call, and
     * none is kept by this object.
     */
    @Override
    public void handle(EnterServiceMenuOperationResult enterServiceMenuOperationResult) {
        GetCardReaderForTransactionHandlerImpl getCardReaderForTransactionHandlerImpl
                = new GetCardReaderForTransactionHandlerImpl(
                callbackHandler,
                serviceDispatcher,
                processDataHolder,
                m4BankMposClientInterface
        );
        serviceDispatcher.getCardReaderForTransaction( getCardReaderForTransactionHandlerImpl );
    }

}
