/*
 * Bridges the library's CardReaderResponseExternalHandler to the service's
 * CardReaderResponseExternalHandlerConv for a card transaction. Each library callback converts its
 * arguments with the matching converter, built fresh for each call, and passes the result on.
 * Callbacks without arguments, and primitive flags, go through unchanged. A null input gives null,
 * so the library sees no handler at all.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.parser.carddata.CommonCardData;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CommonCardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CompletionTransactionDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TransactionCompletionDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CompleteTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;

public class CardReaderResponseExternalHandlerConverter
        implements Converter<CardReaderResponseExternalHandlerConv, CardReaderResponseExternalHandler> {
    @Override
    public CardReaderResponseExternalHandler convert(final CardReaderResponseExternalHandlerConv in) {
        if (in == null) {
            return null;
        }

        return new CardReaderResponseExternalHandler() {
            @Override
            public void onReceiveCardData(CardData cardData) {
                // CardDataConverter.backward is the same library-to-service direction used in
                // CardDataStatusTransactionHandlerConverter.
                in.onReceiveCardData(new CardDataConverter().backward(cardData));
            }

            @Override
            public void onRequiredOnlineVerification(CardData cardData, boolean isCardPresent) {
                // isCardPresent is a primitive and passes through unchanged next to the converted
                // card data.
                in.onRequiredOnlineVerification(new CardDataConverter().backward(cardData), isCardPresent);
            }

            @Override
            public void confirmOnlineVerification() {
                in.confirmOnlineVerification();
            }

            @Override
            public void onCompleteTransaction(CompleteType completeType,
                                              CompletionTransactionData completionTransactionData) {
                // Two conversion styles meet here: CompleteTypeConverter maps the enum with
                // forward, while CompletionTransactionDataConverter is a one-way Converter and
                // uses convert.
                in.onCompleteTransaction(new CompleteTypeConverter().forward(completeType), new
                        CompletionTransactionDataConverter().convert(completionTransactionData));
            }

            @Override
            public void onRequiredApplicationSelection(List<ApplicationId> applicationIdList) {
                // ListConverter.wrap lifts the per-element ApplicationIdentifierPartialConverter
                // to a whole list, and convertAll builds the service-side list of application
                // identifiers offered for selection.
                in.onRequiredApplicationSelection(ListConverter.wrap(new ApplicationIdentifierPartialConverter())
                        .convertAll(applicationIdList));
            }

            @Override
            public void onRequiredHostAddress() {
                in.onRequiredHostAddress();
            }

            @Override
            public void onTransactionWithHostCompleted(TransactionCompletionData transactionCompletionData) {
                // The TransactionCompletionData from the host exchange is converted with backward
                // before the service handler sees it.
                in.onTransactionWithHostCompleted(
                        new TransactionCompletionDataConverter().backward(transactionCompletionData));
            }

            @Override
            public void onReceiveCommonCardData(CommonCardData commonCardData) {
                in.onReceiveCommonCardData(new CommonCardDataConverter().backward(commonCardData));
            }
        };
    }
}
