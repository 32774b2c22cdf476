// Stand-in for ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier (Spire reader SDK firmware configuration): a builder-made value
// holding each setting by name; the instruction writes them out for the reader.
package ru.fenvavo.util.spirelib.firmware.data.icc;

import java.util.LinkedHashMap;
import java.util.Map;

public class IccApplicationIdentifier extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private IccApplicationIdentifier(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder index(String value) {
            values.put("index", value);
            return this;
        }

        public Builder rid(String value) {
            values.put("rid", value);
            return this;
        }

        public IccApplicationIdentifier build() {
            return new IccApplicationIdentifier(new LinkedHashMap<>(values));
        }
    }
}
