/*
 * Declares the notifications a card reader transaction sends to its caller: application selection
 * with the candidate IDs, requests for online verification or a host address, delivery of full or
 * common card data, and completion results with the host or the terminal. Every method returns
 * void, so any answer has to come back through other calls.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;

public interface CardReaderResponseExternalHandler {

    void onRequiredApplicationSelection(List<ApplicationId> applicationIds);

    void onRequiredOnlineVerification(CardData cardData, boolean isPin);

    void onTransactionWithHostCompleted(TransactionCompletionData transactionCompletionData);

    void onCompleteTransaction(CompleteType value, CompletionTransactionData transaction);

    void onReceiveCardData(CardData cardData);

    void onReceiveCommonCardData(CommonCardData commonCardData);

    void onRequiredHostAddress();

    void confirmOnlineVerification();
}
