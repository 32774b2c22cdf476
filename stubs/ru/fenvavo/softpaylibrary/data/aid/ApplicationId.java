// Stand-in for ru.fenvavo.softpaylibrary.data.aid.ApplicationId (SoftPOS NFC payment SDK): one AID.
package ru.fenvavo.softpaylibrary.data.aid;

import java.util.List;

public class ApplicationId {
    private final String rid, extension, priority, version, dol, terminalCapabilities, tacOnline, tacDenial, tacDefault, tlv;
    private final List<ContactlessLimit> limits;
    private final AppIdType type;

    public ApplicationId(String rid, String extension, String priority, String version, String dol,
                         String terminalCapabilities, List<ContactlessLimit> limits, String tacOnline,
                         String tacDenial, String tacDefault, AppIdType type, String tlv) {
        this.rid = rid; this.extension = extension; this.priority = priority; this.version = version; this.dol = dol;
        this.terminalCapabilities = terminalCapabilities; this.limits = limits; this.tacOnline = tacOnline;
        this.tacDenial = tacDenial; this.tacDefault = tacDefault; this.type = type; this.tlv = tlv;
    }

    public String getAid() { return (rid == null ? "" : rid) + (extension == null ? "" : extension); }
}
