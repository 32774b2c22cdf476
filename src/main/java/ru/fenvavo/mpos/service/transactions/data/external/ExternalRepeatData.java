/*
 * Input for repeating a receipt: the fiscal document number to repeat, kept as a String, and the
 * ExternalStubData used to lay out the repeated receipt. Both values come from the Builder through
 * the private constructor and are stored as given, so either is null if its setter is skipped, and
 * the number is not parsed or checked here.
 */
package ru.fenvavo.mpos.service.transactions.data.external;

/**
 * Данные транзакции чека повтора
 */
public class ExternalRepeatData extends ExternalData {
    /**
     * Номер фискального документа, чек по которому необходимо повторить
     */
    private final String docNumber;
    /**
     * Данные документа, необходимые для печати чека повтора
     */
    private final ExternalStubData stubData;

    private ExternalRepeatData(Builder builder) {
        docNumber = builder.docNumber;
        stubData = builder.stubData;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public ExternalStubData getStubData() {
        return stubData;
    }

    public static class Builder {
        private String docNumber;
        private ExternalStubData stubData;

        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder stubData(ExternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public ExternalRepeatData build() {
            return new ExternalRepeatData(this);
        }
    }
}
