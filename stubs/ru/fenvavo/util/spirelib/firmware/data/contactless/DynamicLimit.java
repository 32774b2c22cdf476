// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.DynamicLimit (Spire reader SDK firmware configuration): a builder-made value
// holding each setting by name; the instruction writes them out for the reader.
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.LinkedHashMap;
import java.util.Map;

public class DynamicLimit extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private DynamicLimit(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder cvmRequiredLimit(long value) {
            values.put("cvmRequiredLimit", value);
            return this;
        }

        public Builder floorLimit(long value) {
            values.put("floorLimit", value);
            return this;
        }

        public Builder performCvmRequiredLimitCheck(boolean value) {
            values.put("performCvmRequiredLimitCheck", value);
            return this;
        }

        public Builder performFloorLimitCheck(boolean value) {
            values.put("performFloorLimitCheck", value);
            return this;
        }

        public Builder performTransactionLimitCheck(boolean value) {
            values.put("performTransactionLimitCheck", value);
            return this;
        }

        public Builder performZeroAmountCheck(boolean value) {
            values.put("performZeroAmountCheck", value);
            return this;
        }

        public Builder programId(String value) {
            values.put("programId", value);
            return this;
        }

        public Builder transactionLimit(long value) {
            values.put("transactionLimit", value);
            return this;
        }

        public DynamicLimit build() {
            return new DynamicLimit(new LinkedHashMap<>(values));
        }
    }
}
