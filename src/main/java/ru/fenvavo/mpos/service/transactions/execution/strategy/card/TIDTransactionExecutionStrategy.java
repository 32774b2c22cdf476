/*
 * Asks the card reader for its terminal id and hands the outcome to a TIDInternalHandler.
 * startTransaction only forwards to startUpload, which gives the reader one anonymous callback.
 * Each of that callback's four branches ends in handler.onCompliteWithTID. Only a completed result
 * carries data; an unsupported method, an error result or a reader error all pass null. Callers
 * must therefore read null as "no terminal id".
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.GetMerchantIdGroupHandlerConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.reconciliation.ReconciliationRegisterResponse;

public class TIDTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TIDInternalHandler, ReconciliationRegisterResponse,InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    private final CardReaderConv cardReader;

    public TIDTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                           CardReaderConv cardReader, LocationListenerImpl locationListener) {
        // The base class gets null for both its online-request and confirm strategies. The
        // terminal-id flow here talks only to the card reader.
        super(dynamicDataHolder, null, null, locationListener);
        this.cardReader = cardReader;
    }

    @Override
    public void startTransaction(TIDInternalHandler handler) {
        startUpload(handler);
    }

    /**
     * Public, so the request can also be started without going through startTransaction. Neither
     * path keeps the handler in the base class.
     */
    public void startUpload(final TIDInternalHandler handler) {
        // The reader answers through this callback. The handler hears back exactly once per
        // branch.
        cardReader.tidRequest(new GetMerchantIdGroupHandlerConv() {
            @Override
            public void unsupportedMethod() {
                handler.onCompliteWithTID(null);
            }

            @Override
            public void onCompleteResultTerminalId(TerminalIdResultConvData terminalIdResultData) {
                handler.onCompliteWithTID(terminalIdResultData);
            }

            @Override
            public void onErrorResultTerminalId() {
                handler.onCompliteWithTID(null);
            }

            @Override
            public void error(ErrorEnumInterfaceConv errorEnumInterfaceConv) {
                handler.onCompliteWithTID(null);
            }
        });
    }

    @Override
    public void sendOnline() {

    }

    @Override
    public void completeTransaction() {

    }
}
