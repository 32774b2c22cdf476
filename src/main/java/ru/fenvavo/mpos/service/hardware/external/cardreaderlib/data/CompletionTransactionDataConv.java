/*
 * Holds the immutable result of completing a transaction: the TLV data string, a
 * CardReaderProcessStateConv snapshot and the action still required. The constructor is private,
 * so instances come only from Builder. Builder takes the process state up front and lets tlv and
 * completeAction be set in any order before build.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;

public class CompletionTransactionDataConv {

    private final String tlv;

    private final CardReaderProcessStateConv cardReaderProcessState;

    private final CompleteActionConv completeAction;

    private CompletionTransactionDataConv(Builder builder) {
        this.tlv = builder.tlv;
        this.cardReaderProcessState = builder.cardReaderProcessState;
        this.completeAction = builder.completeAction;
    }

    public String getTlv() {
        return tlv;
    }

    public CardReaderProcessStateConv getCardReaderProcessState() {
        return cardReaderProcessState;
    }

    public CompleteActionConv getCompleteAction() {
        return completeAction;
    }

    /**
     * Formats tlv directly, while the other two go through EmptyUtils.nonNullToString.
     */
    @Override
    public String toString() {
        return String.format("CompleteAction: %s, Tlv: %s, CardReaderProcessStateConv: %s",
                EmptyUtils.nonNullToString(completeAction),
                tlv,
                EmptyUtils.nonNullToString(cardReaderProcessState));
    }

    public static class Builder {

        private String tlv;

        private CardReaderProcessStateConv cardReaderProcessState;

        /**
         * Defaults to NO_REQUIRES when completeAction is never called. tlv has no default and
         * stays null unless set.
         */
        private CompleteActionConv completeAction = CompleteActionConv.NO_REQUIRES;

        public Builder(CardReaderProcessStateConv cardReaderProcessState) {
            this.cardReaderProcessState = cardReaderProcessState;
        }

        public CompletionTransactionDataConv.Builder completeAction(CompleteActionConv completeAction) {
            this.completeAction = completeAction;
            return this;
        }

        public CompletionTransactionDataConv.Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }


        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several instances.
         */
        public CompletionTransactionDataConv build() {
            return new CompletionTransactionDataConv(this);
        }
    }
}
