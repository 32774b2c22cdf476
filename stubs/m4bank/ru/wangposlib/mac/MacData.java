// Stand-in for m4bank.ru.wangposlib.mac.MacData (WangPos smart-POS card SDK): what the MAC is computed over.
package m4bank.ru.wangposlib.mac;

import java.util.Map;

import m4bank.ru.wangposlib.enums.TransactionType;

public class MacData {
    private final String invoiceNumber;
    private final String externalID;
    private final String[] fields;
    private final Map<TransactionType, String> transactionCodes;
    private final Map<TransactionType, String[]> operationFields;

    private MacData(Builder b) {
        invoiceNumber = b.invoiceNumber;
        externalID = b.externalID;
        fields = b.fields;
        transactionCodes = b.transactionCodes;
        operationFields = b.operationFields;
    }

    public static class Builder {
        private String invoiceNumber;
        private String externalID;
        private String[] fields;
        private Map<TransactionType, String> transactionCodes;
        private Map<TransactionType, String[]> operationFields;

        public Builder invoiceNumber(String v) { invoiceNumber = v; return this; }
        public Builder externalID(String v) { externalID = v; return this; }
        public Builder fields(String[] v) { fields = v; return this; }
        public Builder transactionCodes(Map<TransactionType, String> v) { transactionCodes = v; return this; }
        public Builder operationFields(Map<TransactionType, String[]> v) { operationFields = v; return this; }
        public MacData build() { return new MacData(this); }
    }
}
