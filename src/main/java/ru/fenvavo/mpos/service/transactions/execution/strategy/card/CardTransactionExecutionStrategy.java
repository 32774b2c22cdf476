/*
 * Contract the card strategies expose to the transaction flow on top of the general strategy
 * interface. It covers operation access, status and last-operation queries, starting with the
 * reader or in fallback, the final request and terminal ID completion. It also covers application
 * and host setup, PIN pad wiring, parsing raw reader data into the DTO, and starting an update.
 * The type parameter fixes which internal handler implementations report to.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.app.Activity;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

/**
 * T must be a CardTransactionInternalHandler, the handler type the strategy reports to.
 */
public interface CardTransactionExecutionStrategy<T extends CardTransactionInternalHandler> extends TransactionExecutionStrategy<T> {
    void getOperationAccess();

    void sendStatusRequest();

    /**
     * The fallback flag is passed when the transaction starts.
     */
    void startTransaction(final boolean isFallback);

    void startTransactionWithCardReader();

    void sendFinalRequest(CompletionTransactionDataConv completionTransactionDataConv);

    void sendStatusError();

    void sendLastOperationStatus();

    void completeWithTID(TerminalIdResultConvData terminalIdResult);

    void setApplicationIdentifier(ApplicationIdConv applicationIdConv);

    /**
     * Host and port are both passed as strings.
     */
    void setHostAddress(String host, String port);

    void addAdditionalData(VirtualPinKeyboardData virtualPinKeyboardData);

    void completeLastTransactionInfo(TransactionCompletionDataConv dataConv);

    void addPinpadClickListener(Activity activity);

    void onResultLastOperatonRequest(TransactionOutputData transactionOutputData);

    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    /**
     * Receives reader, card data, DTO and handler as arguments, so the caller chooses which
     * objects are parsed into.
     */
    void parseCardReaderData(CardReaderConv cardReaderConv, CardDataConv cardDataConv, TransactionDto transactionDto, CardTransactionInternalHandler transactionInternalHandler);

    void startUpdate();
}
