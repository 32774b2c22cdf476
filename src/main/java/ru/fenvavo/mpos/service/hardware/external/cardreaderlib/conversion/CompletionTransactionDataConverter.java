/*
 * Builds CompletionTransactionDataConv from the library's CompletionTransactionData. The process
 * state is converted by CardReaderProcessStateConverter and passed to the builder, then the
 * complete action is converted and set, the TLV is copied and build is called. A null input gives
 * null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CompleteActionConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;

public class CompletionTransactionDataConverter
        implements Converter<CompletionTransactionData, CompletionTransactionDataConv> {

    @Override
    public CompletionTransactionDataConv convert(CompletionTransactionData from) {
        return from != null ?
                new CompletionTransactionDataConv.Builder(new CardReaderProcessStateConverter()
                        .convert(from.getCardReaderProcessState()))
                        .completeAction(
                                new CompleteActionConverter().convert(from.getCompleteAction()))
                        .tlv(from.getTlv())
                        .build() : null;
    }
}
