// Stand-in for ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationDto (Spire reader SDK firmware configuration).
package ru.fenvavo.util.spirelib.firmware.data.icc;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class IccApplicationDto extends BaseDto {

    private IccApplicationDto(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder list(List<IccApplicationIdentifier> value) {
            values.put("list", value);
            return this;
        }

        public IccApplicationDto build() {
            return new IccApplicationDto(new LinkedHashMap<>(values));
        }
    }
}
