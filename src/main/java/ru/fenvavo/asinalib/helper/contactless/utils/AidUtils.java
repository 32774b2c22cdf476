/*
 * Classifies a contactless application by the prefix of its registered application provider id.
 */
package ru.fenvavo.asinalib.helper.contactless.utils;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;

public class AidUtils {

    /**
     * Each application type lists the RID prefixes that identify it.
     */
    private static HashMap<ContactlessApplicationType, String[]> map = new HashMap<ContactlessApplicationType, String[]>() {{
        put(ContactlessApplicationType.Paypass, new String[]{"A000000004", "A000000042", "A000000658"});
        put(ContactlessApplicationType.Paywave, new String[]{"A000000003"});
    }};

    /**
     * Returns the first type whose prefix starts the given id, or null when none does. For
     * example, "A0000000031010" matches "A000000003" and gives Paywave. A null rid throws.
     */
    public static ContactlessApplicationType getContactlessApplicationTypeByRid(String rid) {
        for (Map.Entry<ContactlessApplicationType, String[]> entry : map.entrySet()) {
            for (String filter : entry.getValue()) {
                if (rid.startsWith(filter)) return entry.getKey();
            }
        }
        return null;
    }
}
