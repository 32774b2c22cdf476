/*
 * Map helpers for reader parameters: one merges overrides into a map in place, the other strips a
 * blank PAN sequence number.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

public class UpdateObject {

    public static Map<Parameter, Object> updateMapParameters(Map<Parameter, Object> source, Map<Parameter, Object> target) {
        if (source == null || target == null || target.size() == 0) {
            return source;
        }

        // Null values in target are skipped, so they never erase a value in source; other values
        // overwrite, and source itself is changed and returned.
        for (final Parameter param : target.keySet()) {
            if (target.get(param) == null) {
                continue;
            }

            source.put(param, target.get(param));
        }

        return source;
    }


    public static Map<Parameter, Object> editMapParameters(Map<Parameter, Object> parameterUi) {
        // Removes PANSequenceNumber when it maps to null (which includes when it is absent), to ff
        // in any letter case, or to an empty string.
        if (parameterUi != null && parameterUi.size() > 0 && (parameterUi.get(Parameter.PANSequenceNumber) == null ||
                parameterUi.get(Parameter.PANSequenceNumber).toString().toLowerCase().equals("ff") ||
                parameterUi.get(Parameter.PANSequenceNumber).toString().equals(""))) {
            parameterUi.remove(Parameter.PANSequenceNumber);
        }

        return parameterUi;
    }
}
