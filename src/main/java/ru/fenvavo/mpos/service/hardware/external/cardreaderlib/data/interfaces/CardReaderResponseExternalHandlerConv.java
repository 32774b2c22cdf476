package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

/**
 * Listener for the results of a card operation; only onReceiveCommonCardData has a default body,
 * so every other method must be implemented.
 */
public interface CardReaderResponseExternalHandlerConv {
    /**
     * Process complete reading card (it can be with or without any errors)
     * @param completeTypeConv - complete type transaction
     * @param data - complete transaction data
     */
    void onCompleteTransaction(CompleteTypeConv completeTypeConv, CompletionTransactionDataConv data);


    /**
     * Process a receipt card data information after poll card data
     * @param cardDataConv
     */
    void onReceiveCardData(CardDataConv cardDataConv);


    /**
     * Callback if verification is required
     */
    void confirmOnlineVerification();

    /**
     * Process common card data; optional, does nothing by default
     * @param commonCardData - common card data
     */
    default void onReceiveCommonCardData(CommonCardDataConv commonCardData) {
    }

    /**
     * Callback when online verification is required
     * @param data
     * @param onlineVerificationRequired
     */
    void onRequiredOnlineVerification(CardDataConv data, boolean onlineVerificationRequired);

    /**
     * Callback when the transaction with host has been completed
     * @param transactionCompletionDataConvObject
     */
    void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionDataConvObject);


    /**
     * Callback when one of the application identifiers has to be selected
     * @param identifiers
     */
    void onRequiredApplicationSelection(List<ApplicationIdConv> identifiers);

    /**
     * Called when the operation needs a host address before it can go on; it carries no data.
     */
    void onRequiredHostAddress();
}
