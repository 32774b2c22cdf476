/*
 * Holds four optional settings, two Integer timeouts and two String PAN-mask values, in an object
 * that only its nested Builder can create. Callers chain Builder setters and then call build,
 * which copies whatever values the builder holds at that moment. Any setting that was never set
 * stays null, so every getter may return null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class PIDataParameters {
    private Integer paymentOperationTimeout;
    private Integer operationTimeout;
    private String panMaskLeftVisible;
    private String panMaskRightVisible;

    public Integer getPaymentOperationTimeout() {
        return paymentOperationTimeout;
    }

    public Integer getOperationTimeout() {
        return operationTimeout;
    }

    public String getPanMaskLeftVisible() {
        return panMaskLeftVisible;
    }

    public String getPanMaskRightVisible() {
        return panMaskRightVisible;
    }

    /**
     * Private, so only Builder.build creates instances. Values are copied out of the builder, so
     * later builder calls do not change an object that was already built.
     */
    private PIDataParameters(Builder builder){
        paymentOperationTimeout = builder.paymentOperationTimeout;
        operationTimeout = builder.operationTimeout;
        panMaskLeftVisible = builder.panMaskLeftVisible;
        panMaskRightVisible = builder.panMaskRightVisible;
}

    public static class Builder {
        private Integer paymentOperationTimeout;
        private Integer operationTimeout;
        private String panMaskLeftVisible;
        private String panMaskRightVisible;

        public Builder() {
        }

        public Builder setPaymentOperationTimeout(Integer val){
            paymentOperationTimeout = val;
            return this;
        }

        public Builder setOperationTimeout(Integer val){
            operationTimeout = val;
            return this;
        }

        public Builder setPanMaskLeftVisible(String val){
            panMaskLeftVisible = val;
            return this;
        }

        public Builder setPanMaskRightVisible(String val){
            panMaskRightVisible = val;
            return this;
        }

        public PIDataParameters build(){
            return new PIDataParameters(this);
        }
    }
}
