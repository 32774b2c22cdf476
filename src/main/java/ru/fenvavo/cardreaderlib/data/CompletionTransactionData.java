/*
 * Describes how a card transaction is to be completed: a TLV string, the reader process state and
 * a CompleteAction. Instances come only from Builder, which takes the process state in its
 * constructor. Builder accepts tlv and completeAction through chained calls in any order and
 * copies all three into final fields on build.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.manager.CardReaderProcessState;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class CompletionTransactionData {

    private final String tlv;
    private final CardReaderProcessState cardReaderProcessState;
    private final CompleteAction completeAction;

    private CompletionTransactionData(Builder builder) {
        tlv = builder.tlv;
        cardReaderProcessState = builder.cardReaderProcessState;
        completeAction = builder.completeAction;
    }

    public String getTlv() {
        return tlv;
    }

    public CardReaderProcessState getCardReaderProcessState() {
        return cardReaderProcessState;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }

    @Override
    public String toString() {
        return String.format("CompleteAction: %s, Tlv: %s, CardReaderProcessState: %s",
                EmptyUtil.nonNullToString(completeAction), tlv,
                EmptyUtil.nonNullToString(cardReaderProcessState));
    }

    public static class Builder {

        private String tlv;
        /**
         * Unless completeAction is called, built objects carry NO_REQUIRES; passing null to that
         * method replaces the default with null.
         */
        private CompleteAction completeAction = CompleteAction.NO_REQUIRES;
        private CardReaderProcessState cardReaderProcessState;

        public Builder(CardReaderProcessState cardReaderProcessState) {
            this.cardReaderProcessState = cardReaderProcessState;
        }

        public Builder completeAction(CompleteAction completeAction) {
            this.completeAction = completeAction;
            return this;
        }

        /**
         * If this is never called, tlv stays null and toString shows it as null.
         */
        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CompletionTransactionData build() {
            return new CompletionTransactionData(this);
        }

    }

}
