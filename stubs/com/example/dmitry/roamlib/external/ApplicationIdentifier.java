// Stand-in for com.example.dmitry.roamlib.external.ApplicationIdentifier (ROAM reader SDK): one
// AID as written to the reader (RID + PIX, label, contact/contactless, version, limits, TACs).
package com.example.dmitry.roamlib.external;

public class ApplicationIdentifier {

    private final String rid;
    private final String pix;
    private final String applicationLabel;
    private final boolean contactless;
    private String terminalApplicationVersion;
    private String priorityIndex;
    private String applicationSelectionFlags;
    private String floorLimit;
    private String cvmRequiredLimit;
    private String transactionLimit;
    private String terminalCapabilities;
    private String tacDenial;
    private String tacOnline;
    private String tacDefault;
    private String tlv;

    public ApplicationIdentifier(String rid, String pix, String applicationLabel, boolean contactless) {
        this.rid = rid;
        this.pix = pix;
        this.applicationLabel = applicationLabel;
        this.contactless = contactless;
    }

    public String getRID() { return rid; }
    public String getPIX() { return pix; }
    public String getAID() { return (rid == null ? "" : rid) + (pix == null ? "" : pix); }
    public String getApplicationLabel() { return applicationLabel; }
    public boolean isContactless() { return contactless; }
    public void setTerminalApplicationVersion(String v) { this.terminalApplicationVersion = v; }
    public void setPriorityIndex(String v) { this.priorityIndex = v; }
    public void setApplicationSelectionFlags(String v) { this.applicationSelectionFlags = v; }
    public void setFloorLimit(String v) { this.floorLimit = v; }
    public void setCvmRequiredLimit(String v) { this.cvmRequiredLimit = v; }
    public void setTransactionLimit(String v) { this.transactionLimit = v; }
    public void setTerminalCapabilities(String v) { this.terminalCapabilities = v; }
    public void setTacDenial(String v) { this.tacDenial = v; }
    public void setTacOnline(String v) { this.tacOnline = v; }
    public void setTacDefault(String v) { this.tacDefault = v; }
    public void setTlv(String v) { this.tlv = v; }
}
