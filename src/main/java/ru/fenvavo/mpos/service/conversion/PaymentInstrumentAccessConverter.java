/*
 * Turns a list of operation codes into PIDataTypeAccess values through PIDataTypeAccess.getByCode,
 * one per code and in the same order. Duplicate codes are kept.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

public class PaymentInstrumentAccessConverter {

    public List<PIDataTypeAccess> convert(List<String> stringList) {
        // Null and empty mean different things: null allows every PIDataTypeAccess value, while an
        // empty list allows none.
        if (stringList == null) {
            return createDefaultMap();
        }

        if (stringList.isEmpty()) {
            return createEmptyMap();
        }

        List<PIDataTypeAccess> result = new ArrayList<>();
        for (String code : stringList) {
            result.add(PIDataTypeAccess.getByCode(code));
        }
        return result;
    }

    /**
     * Lists the constants in declaration order, as Enum.values() returns them.
     */
    private List<PIDataTypeAccess> createFullMap() {
        List<PIDataTypeAccess> result = new ArrayList<>();
        Collections.addAll(result, PIDataTypeAccess.values());
        return result;
    }

    private List<PIDataTypeAccess> createDefaultMap() {
        return createFullMap();
    }

    private List<PIDataTypeAccess> createEmptyMap() {
        return new ArrayList<>();
    }
}
