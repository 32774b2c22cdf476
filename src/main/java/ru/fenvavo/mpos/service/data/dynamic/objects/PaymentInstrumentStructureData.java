/*
 * Describes one payment instrument: its PaymentInstrumentType, a type and a workflow string, its
 * PIDataParameters and a list of allowed PIDataTypeAccess operations. Instances come only from the
 * nested Builder. Its setters chain, and build passes the builder's current values to the private
 * constructor. Fields that were never set stay null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

public class PaymentInstrumentStructureData {
    private PaymentInstrumentType paymentInstrumentType;
    private String type;
    private String workflow;
    private PIDataParameters parameters;
    private List<PIDataTypeAccess> operations;

    public PaymentInstrumentType getPaymentInstrumentType() {
        return paymentInstrumentType;
    }

    public String getType() {
        return type;
    }

    public String getWorkflow() {
        return workflow;
    }

    /**
     * Returns the same list instance that was passed to Builder.setOperations, declared as a raw
     * List.
     */
    public List getOperations() {
        return operations;
    }

    public PIDataParameters getParameters() {
        return parameters;
    }

    /**
     * Only references are copied, so the operations list and the parameters object are shared with
     * whoever gave them to the builder. Changing that list afterwards changes what this object
     * returns.
     */
    private PaymentInstrumentStructureData(Builder builder){
        paymentInstrumentType = builder.paymentInstrumentType;
        type = builder.type;
        workflow = builder.workflow;
        parameters = builder.parameters;
        operations = builder.operations;
    }

    public static class Builder {
        private PaymentInstrumentType paymentInstrumentType;
        private String type;
        private String workflow;
        private PIDataParameters parameters;
        private List<PIDataTypeAccess> operations;

        public Builder() {
        }

        public Builder setPaymentInstrumentType(PaymentInstrumentType type) {
            this.paymentInstrumentType = type;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setWorkflow(String val) {
            this.workflow = val;
            return this;
        }

        public Builder setOperations(List<PIDataTypeAccess> operations) {
            this.operations = operations;
            return this;
        }

        public Builder setParameters(PIDataParameters parameters) {
            this.parameters = parameters;
            return this;
        }

        public PaymentInstrumentStructureData build() {
            return new PaymentInstrumentStructureData(this);
        }
    }
}
