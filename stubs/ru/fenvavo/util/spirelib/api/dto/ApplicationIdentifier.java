// Stand-in for ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier (Spire reader SDK): one contact AID.
package ru.fenvavo.util.spirelib.api.dto;

public class ApplicationIdentifier {
    private final String aid;
    private final String version;
    private final String floorLimit;
    private final String tacDenial, tacOnline, tacDefault;
    private final boolean contactless;

    public ApplicationIdentifier(String aid, String version, String floorLimit, String tacDenial,
                                 String tacOnline, String tacDefault, boolean contactless) {
        this.aid = aid; this.version = version; this.floorLimit = floorLimit;
        this.tacDenial = tacDenial; this.tacOnline = tacOnline; this.tacDefault = tacDefault; this.contactless = contactless;
    }
}
