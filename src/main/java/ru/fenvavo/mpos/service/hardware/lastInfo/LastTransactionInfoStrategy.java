/*
 * Asks the card reader for its last transaction and forwards the answer to a
 * CardReaderLastTransactionInfoInternalHandler. handle() registers an anonymous reader callback
 * with getLastTransactionInformation. Only the host-completed callback reaches the caller's
 * handler; every other reader event is accepted and dropped. The result therefore arrives
 * asynchronously through the handler, not through the return value.
 */
package ru.fenvavo.mpos.service.hardware.lastInfo;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CommonCardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionCompletionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface LastTransactionInfoStrategy {

    void handle(CardReaderLastTransactionInfoInternalHandler handler);

    public static class GetLastTransactionInfoStrategy implements LastTransactionInfoStrategy {
        private CardReaderConv cardReader;

        public GetLastTransactionInfoStrategy(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        /**
         * Maps the reader library's error enum to the Conv error type that the internal handler's
         * onError expects, using the backward direction of the duo converter.
         */
        private ErrorEnumInterfaceConv convertError(ErrorEnumInterface errorEnumInterface){
            return (new ErrorEnumInterfaceConverterDuo()).backward(errorEnumInterface);
        }

        @Override
        public void handle(CardReaderLastTransactionInfoInternalHandler handler) {
            // The anonymous callback captures the handler parameter, so each call to handle() can
            // report to a different handler.
            cardReader.getLastTransactionInformation(new CardReaderResponseExternalHandlerConv() {
                @Override
                public void onTransactionWithHostCompleted(TransactionCompletionDataConv transactionCompletionData) {
                    handler.onComplite(transactionCompletionData);
                }

                // Transaction-flow events (completion type, host address, card data, application
                // selection, online verification) play no part in a last-transaction lookup here,
                // so these overrides are deliberately empty.
                @Override
                public void onCompleteTransaction(CompleteTypeConv completeType, CompletionTransactionDataConv completionTransactionData) {
                }

                @Override
                public void onRequiredHostAddress() {
                }

                @Override
                public void onReceiveCardData(CardDataConv cardData) {
                }

                @Override
                public void onReceiveCommonCardData(CommonCardDataConv commonCardData) {
                }

                @Override
                public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationsIds) {
                }

                @Override
                public void onRequiredOnlineVerification(CardDataConv cardData, boolean onlineVerificationEnabled) {
                }

                @Override
                public void confirmOnlineVerification() {
                }
            });
        }
    }

}
