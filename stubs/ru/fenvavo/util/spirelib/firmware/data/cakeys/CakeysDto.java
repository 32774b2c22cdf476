// Stand-in for ru.fenvavo.util.spirelib.firmware.data.cakeys.CakeysDto (Spire reader SDK firmware configuration).
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class CakeysDto extends BaseDto {

    private CakeysDto(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder keys(List<PublicKey> value) {
            values.put("keys", value);
            return this;
        }

        public CakeysDto build() {
            return new CakeysDto(new LinkedHashMap<>(values));
        }
    }
}
