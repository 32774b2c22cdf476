// Stand-in for ru.fenvavo.util.spirelib.firmware.data.BaseDto (Spire reader SDK firmware
// configuration): a configuration value, its settings kept by name in the order they were set.
package ru.fenvavo.util.spirelib.firmware.data;

import java.util.Collections;
import java.util.Map;

public class BaseDto {

    private final Map<String, Object> values;

    protected BaseDto(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return Collections.unmodifiableMap(values);
    }
}
