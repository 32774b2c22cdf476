// Stand-in for ru.fenvavo.util.spirelib.firmware.data.ContactlessApplicationSelection (Spire reader
// SDK): the kernel chosen for a contactless AID by its RID and PIX.
package ru.fenvavo.util.spirelib.firmware.data;

public enum ContactlessApplicationSelection {
    VISA,
    MASTERCARD,
    MAESTRO,
    AMEX,
    UNKNOWN;

    public static ContactlessApplicationSelection getApplicationSelection(String rid, String index) {
        if (rid == null) return UNKNOWN;
        String r = rid.toUpperCase();
        String pix = index == null ? "" : index.toUpperCase();
        if (r.equals("A000000003")) return VISA;
        if (r.equals("A000000004")) return pix.startsWith("3060") ? MAESTRO : MASTERCARD;
        if (r.equals("A000000025")) return AMEX;
        return UNKNOWN;
    }
}
