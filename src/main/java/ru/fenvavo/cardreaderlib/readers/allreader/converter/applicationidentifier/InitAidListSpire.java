/*
 * Builds the SDK's ApplicationIdentifier from one joined AID string plus the version, floor limit
 * and three TACs. Both overrides pass exactly the same values and differ only in the final flag:
 * false for contact, true for contactless. A change to which values reach the identifier therefore
 * has to be made in both overrides.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.util.spirelib.api.dto.ApplicationIdentifier;

/**
 * Builds Spire application identifiers: the AID (RID + PIX), the terminal application version,
 * the floor limit and the TACs; contactless limits are written to the reader's contactless
 * configuration file instead.
 */
public class InitAidListSpire extends InitAidList<ApplicationIdentifier> {

    public InitAidListSpire(List<ApplicationId> aids, AppIdType typeAid) {
        super(aids, typeAid);
    }

    @Override
    protected ApplicationIdentifier createContact(String registeredAppProvId, String aidExtension, String appVersionNumber,
                                                  String minAppVersion, String priorityIndex, String appSelectionFlags,
                                                  String floorLimit, String tacDenial, String tacOnline, String tacDefault,
                                                  String tacCa) {
        // Here the AID is a single string made by aid(), not a separate RID and PIX; the other
        // values go in as given.
        return new ApplicationIdentifier(aid(registeredAppProvId, aidExtension), appVersionNumber, floorLimit,
                tacDenial, tacOnline, tacDefault, false);
    }

    @Override
    protected ApplicationIdentifier createContactLess(String registeredAppProvId, String aidExtension, String appVersionNumber,
                                                      String minAppVersion, String priorityIndex, String appSelectionFlags,
                                                      String floorLimit, String cvmRequiredLimit, String transactionLimit,
                                                      String terminalCapabilities, String tlv, String tacDenial,
                                                      String tacOnline, String tacDefault, String tacCa) {
        return new ApplicationIdentifier(aid(registeredAppProvId, aidExtension), appVersionNumber, floorLimit,
                tacDenial, tacOnline, tacDefault, true);
    }

    /**
     * Joins the RID and then the PIX, treating a null part as empty: RID "AAAA" with PIX "BB"
     * gives "AAAABB", and a null PIX gives the RID alone.
     */
    private static String aid(String rid, String pix) {
        return (rid == null ? "" : rid) + (pix == null ? "" : pix);
    }
}
