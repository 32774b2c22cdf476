/*
 * Turns an Access record into a permission map keyed by OperationType. A missing Access, or a null
 * or empty process list, allows every operation through createFullMap. Otherwise only the
 * operations named in the process list appear, each with its given flag.
 */
package ru.fenvavo.mpos.service.conversion;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.authorization.data.Access;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class AccessConverter {

    public Map<OperationType, Boolean> convert(Access access) {
        if (access == null) {
            return createFullMap();
        }

        List<Access.Process> processList = access.getProcessList();
        if (processList == null || processList.isEmpty()) {
            return createFullMap();
        }

        // Operation types that no process names get no entry at all, not a false one. If two
        // processes resolve to the same type, the later one's value wins.
        EnumMap<OperationType, Boolean> map = new EnumMap<>(OperationType.class);
        for (Access.Process process : processList) {
            map.put(OperationType.getByCode(process.getName()), process.getValue());
        }

        return map;
    }

    private EnumMap<OperationType, Boolean> createFullMap() {
        EnumMap<OperationType, Boolean> map = new EnumMap<>(OperationType.class);
        for (OperationType type: OperationType.values()) {
            map.put(type, true);
        }
        return map;
    }
}
