/*
 * Receives the outcome of a last-transaction lookup: the completion data when the reader reports
 * it, or a converted error.
 */
package ru.fenvavo.mpos.service.hardware.lastInfo;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface CardReaderLastTransactionInfoInternalHandler {

    void onComplite(TransactionCompletionDataConv completionData);
    void onError(ErrorEnumInterfaceConv error);
}
