package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

/**
 * The payment step of a read card: EMV parameters, reference number, PAN and the host settings for the card.
 */
public class CommonTransactionData implements TransactionData {
    private EmvParamDataExternal emvParams;
    private TransactionType transactionType;
    private String refNumber;
    private String pan;
    private ParserResultData parserResultData;
    private int transactionNumber;
    private int operationDayNumber;

    private CommonTransactionData(Builder builder) {
        this.emvParams = builder.emvParams;
        this.transactionType = builder.transactionType;
        this.refNumber = builder.refNumber;
        this.pan = builder.pan;
        this.parserResultData = builder.parserResultData;
        this.transactionNumber = builder.transactionNumber;
        this.operationDayNumber = builder.operationDayNumber;
    }

    public EmvParamDataExternal getEmvParams() {
        return emvParams;
    }

    public String getPan() {
        return pan;
    }

    public ParserResultData getParserResultData() {
        return parserResultData;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationDayNumber() {
        return operationDayNumber;
    }

    public boolean isPinByPass() {
        return parserResultData != null && parserResultData.isPinByPass();
    }

    public boolean isRequiredOnlinePin() {
        return parserResultData != null && parserResultData.isRequiredOnlinePin();
    }

    public static class Builder {
        private EmvParamDataExternal emvParams;
        private TransactionType transactionType;
        private String refNumber;
        private String pan;
        private ParserResultData parserResultData;
        private int transactionNumber;
        private int operationDayNumber;

        public Builder(EmvParamDataExternal emvParams, TransactionType transactionType, String refNumber, String pan) {
            this.emvParams = emvParams;
            this.transactionType = transactionType;
            this.refNumber = refNumber;
            this.pan = pan;
        }

        public Builder setParserResultData(ParserResultData parserResultData) {
            this.parserResultData = parserResultData;
            return this;
        }

        public Builder setTransactionNumber(int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder setOperationDayNumber(int operationDayNumber) {
            this.operationDayNumber = operationDayNumber;
            return this;
        }

        public CommonTransactionData build() {
            return new CommonTransactionData(this);
        }
    }
}
