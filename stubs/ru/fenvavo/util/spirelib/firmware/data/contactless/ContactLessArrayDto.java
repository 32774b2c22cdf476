// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessArrayDto (Spire reader SDK firmware configuration).
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class ContactLessArrayDto extends BaseDto {

    private ContactLessArrayDto(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder setArray(List<ContactLessDto> value) {
            values.put("setArray", value);
            return this;
        }

        public ContactLessArrayDto build() {
            return new ContactLessArrayDto(new LinkedHashMap<>(values));
        }
    }
}
