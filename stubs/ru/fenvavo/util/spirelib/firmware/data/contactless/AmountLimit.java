// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit (Spire reader SDK firmware configuration): a builder-made value
// holding each setting by name; the instruction writes them out for the reader.
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.LinkedHashMap;
import java.util.Map;

public class AmountLimit extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private AmountLimit(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder allowCards(boolean value) {
            values.put("allowCards", value);
            return this;
        }

        public Builder allowCash(boolean value) {
            values.put("allowCash", value);
            return this;
        }

        public Builder allowCashback(boolean value) {
            values.put("allowCashback", value);
            return this;
        }

        public Builder allowRefund(boolean value) {
            values.put("allowRefund", value);
            return this;
        }

        public Builder allowSale(boolean value) {
            values.put("allowSale", value);
            return this;
        }

        public Builder cvmRequiredLimit(long value) {
            values.put("cvmRequiredLimit", value);
            return this;
        }

        public Builder floorLimit(long value) {
            values.put("floorLimit", value);
            return this;
        }

        public Builder onDeviceCvmTransactionLimit(long value) {
            values.put("onDeviceCvmTransactionLimit", value);
            return this;
        }

        public Builder terminalFloorLimit(long value) {
            values.put("terminalFloorLimit", value);
            return this;
        }

        public Builder transactionLimit(long value) {
            values.put("transactionLimit", value);
            return this;
        }

        public AmountLimit build() {
            return new AmountLimit(new LinkedHashMap<>(values));
        }
    }
}
