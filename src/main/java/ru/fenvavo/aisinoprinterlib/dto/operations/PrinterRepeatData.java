/*
 * Carries what a repeat-print operation needs: the document number and optional stub text. Both
 * are gathered by the nested Builder and copied into final fields by the private constructor.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

public class PrinterRepeatData extends PrinterOperationData {

    /**
     * Text, that will be printed before the stub
     */
    private final StubData stubData;

    /**
     * Transaction number, whose printing to be repeated
     */
    private final String docNumber;

    private PrinterRepeatData(Builder builder) {
        this.stubData = builder.stubData;
        this.docNumber = builder.docNumber;
    }

    public StubData getStubData() {
        return stubData;
    }

    public String getDocNumber() {
        return docNumber;
    }

    @Override
    public String toString() {
        // docNumber is quoted in the output, so a number "15" prints as docNumber='15' and an
        // unset one as docNumber='null'.
        return "PrinterRepeatData{" +
                "stubData=" + stubData +
                ", docNumber='" + docNumber + '\'' +
                '}';
    }

    public static class Builder {

        private StubData stubData;

        private String docNumber;

        public Builder() {

        }

        public Builder stubData(StubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        /**
         * Neither value is required, so build() succeeds even with both null.
         */
        public PrinterRepeatData build() {
            return new PrinterRepeatData(this);
        }
    }
}
