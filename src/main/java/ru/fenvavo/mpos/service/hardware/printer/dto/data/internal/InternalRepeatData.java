/*
 * Holds a document number and optional stub data for this request, collected by the Builder and
 * copied into final fields on build(). Either field left unset reads back as null, because nothing
 * is validated.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.internal;

public class InternalRepeatData extends InternalData {
    private final String docNumber;
    private final InternalStubData stubData;

    private InternalRepeatData(Builder builder) {
        this.docNumber = builder.docNumber;
        this.stubData = builder.stubData;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public InternalStubData getStubData() {
        return stubData;
    }


    public static class Builder {
        private String docNumber;
        private InternalStubData stubData;

        /**
         * Stored as a string exactly as passed; no format or emptiness check is made.
         */
        public Builder docNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder stubData(InternalStubData stubData) {
            this.stubData = stubData;
            return this;
        }

        public InternalRepeatData build() {
            return new InternalRepeatData(this);
        }
    }
}
