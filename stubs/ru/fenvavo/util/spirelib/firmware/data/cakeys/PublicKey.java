// Stand-in for ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey (Spire reader SDK firmware configuration): a builder-made value
// holding each setting by name; the instruction writes them out for the reader.
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

import java.util.LinkedHashMap;
import java.util.Map;

public class PublicKey extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private PublicKey(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder checkSum(String value) {
            values.put("checkSum", value);
            return this;
        }

        public Builder exponent(int value) {
            values.put("exponent", value);
            return this;
        }

        public Builder index(String value) {
            values.put("index", value);
            return this;
        }

        public Builder key(String value) {
            values.put("key", value);
            return this;
        }

        public Builder rid(String value) {
            values.put("rid", value);
            return this;
        }

        public PublicKey build() {
            return new PublicKey(new LinkedHashMap<>(values));
        }
    }
}
