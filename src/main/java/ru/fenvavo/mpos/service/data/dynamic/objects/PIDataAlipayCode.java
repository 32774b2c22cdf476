/*
 * Immutable pair built only through Builder, since the constructor is private; Gson writes the two
 * fields as "Code" and "Type".
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Alipay block of a request's payment-instrument data ("PIData"."AlipayCode"): the customer's
 * payment code and its kind.
 */
public class PIDataAlipayCode {

    @Expose
    @SerializedName("Code")
    private final String code;

    @Expose
    @SerializedName("Type")
    private final String type;

    private PIDataAlipayCode(Builder builder) {
        this.code = builder.code;
        this.type = builder.type;
    }

    public static class Builder {

        private String code;
        private String type;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Copies the builder's current values, so one builder can make several objects and later
         * setter calls don't affect objects already built; unset values are null.
         */
        public PIDataAlipayCode build() {
            return new PIDataAlipayCode(this);
        }
    }
}
