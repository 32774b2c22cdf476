// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.ContactLessDto (Spire reader SDK firmware configuration).
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;
import ru.fenvavo.util.spirelib.firmware.data.cakeys.PublicKey;
import ru.fenvavo.util.spirelib.firmware.data.icc.IccApplicationIdentifier;

public class ContactLessDto extends BaseDto {

    private ContactLessDto(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder setRid(String value) {
            values.put("setRid", value);
            return this;
        }

        public Builder setIndex(String value) {
            values.put("setIndex", value);
            return this;
        }

        public Builder setAmountLimit(AmountLimit value) {
            values.put("setAmountLimit", value);
            return this;
        }

        public Builder setContactlessIdPaymentSystem(ContactlessIdPaymentSystem value) {
            values.put("setContactlessIdPaymentSystem", value);
            return this;
        }

        public Builder setDynamicLimit(DynamicLimit value) {
            values.put("setDynamicLimit", value);
            return this;
        }

        public Builder setKernelConfiguration(KernelConfiguration value) {
            values.put("setKernelConfiguration", value);
            return this;
        }

        public ContactLessDto build() {
            return new ContactLessDto(new LinkedHashMap<>(values));
        }
    }
}
