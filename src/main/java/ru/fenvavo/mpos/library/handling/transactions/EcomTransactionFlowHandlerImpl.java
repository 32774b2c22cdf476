/*
 * Extends the general transaction-flow handler with two e-commerce events. A form URL is stored in
 * the shared ProcessDataHolder and passed on only when the callback is an
 * EcomPaymentCallbackHandler; for any other callback the URL is neither stored nor reported.
 * Preview transaction data records the operational day and transaction numbers in the holder
 * before it is handed to the callback as an EcomTransactionCallbackHandler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class EcomTransactionFlowHandlerImpl extends TransactionFlowHandlerImpl implements EcomTransactionFlowHandler
{

    public EcomTransactionFlowHandlerImpl( TransactionFlowCallbackHandler callbackHandler,
                                           ProcessDataHolder processDataHolder,
                                           M4BankMposClientInterface m4BankMposClientInterface ) {
        super( callbackHandler, processDataHolder, m4BankMposClientInterface );
    }

    @Override
    public void onFormUrlRequested( String formUrl ) {
        if ( callbackHandler instanceof EcomPaymentCallbackHandler ) {
            // The URL is stored only inside this type check, so the holder and the callback see
            // the same value.
            processDataHolder.setEcomFormUrl( formUrl );
            ((EcomPaymentCallbackHandler)callbackHandler).onFormUrlRequested(formUrl);
        }
    }

    @Override
    public void onPreviewTransactionDataReceived( TransactionData transactionData ) {
        // The numbers are stored before the callback runs, so the holder already has them during
        // the call.
        processDataHolder.setOperationalDayNumber( transactionData.getOperationalDayNumber() );
        processDataHolder.setTransactionNumber( transactionData.getTransactionNumber() );
        ((EcomTransactionCallbackHandler)callbackHandler).onPreviewTransactionDataReceived( transactionData );
    }

}
