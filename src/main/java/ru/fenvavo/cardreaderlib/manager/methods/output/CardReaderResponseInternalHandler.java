/*
 * Declares the callbacks through which reader-side results are passed in: the application ID list,
 * the online verification result with a fallback flag, common card data, raw parser data, and
 * completion data for advice, completion or decline. Tags and parser data arrive as untyped Object
 * values.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;

public interface CardReaderResponseInternalHandler {

    void viewApplicationIdentifierOfList(List<ApplicationId> applicationIds);

    void onlineVerificationResult(Object tags, boolean isFallBack);

    void onReceiveCommonCardData(CommonCardData commonCardData);

    void setParserData(Object obj);

    void adviceRequiredTransactionData(CompletionTransactionData completionTransactionData);

    void completeTransactionData(CompletionTransactionData completionTransactionData);

    void declineTransactionData(CompletionTransactionData completionTransactionData);
}
