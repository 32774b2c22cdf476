/*
 * Turns the prepared fields of an AID into the SDK's ApplicationIdentifier by overriding the two
 * factory methods of InitAidList. Both paths pass the RID and the PIX to the constructor as
 * separate arguments and share fill for the fields common to both. The boolean constructor
 * argument marks the identifier as contact (false) or contactless (true). All values are strings,
 * passed on as received, with no parsing or range checks here.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import com.example.dmitry.roamlib.external.ApplicationIdentifier;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

/**
 * Builds Roam application identifiers. The registered provider id (RID) and the extension (PIX)
 * make the AID; limits go as the hex strings InitAidList prepares.
 */
public class InitAidListRoam extends InitAidList<ApplicationIdentifier> {

    public InitAidListRoam(List<ApplicationId> aids, AppIdType typeAid) {
        super(aids, typeAid);
    }

    @Override
    protected ApplicationIdentifier createContact(String registeredAppProvId, String aidExtension, String appVersionNumber,
                                                  String minAppVersion, String priorityIndex, String appSelectionFlags,
                                                  String floorLimit, String tacDenial, String tacOnline, String tacDefault,
                                                  String tacCa) {
        // The false flag marks a contact identifier, the counterpart of true in createContactLess.
        ApplicationIdentifier identifier = new ApplicationIdentifier(registeredAppProvId, aidExtension, null, false);
        fill(identifier, appVersionNumber, priorityIndex, appSelectionFlags, floorLimit, tacDenial, tacOnline, tacDefault);
        return identifier;
    }

    @Override
    protected ApplicationIdentifier createContactLess(String registeredAppProvId, String aidExtension, String appVersionNumber,
                                                      String minAppVersion, String priorityIndex, String appSelectionFlags,
                                                      String floorLimit, String cvmRequiredLimit, String transactionLimit,
                                                      String terminalCapabilities, String tlv, String tacDenial,
                                                      String tacOnline, String tacDefault, String tacCa) {
        // Built the same way as in createContact, but with the flag set to true; the
        // contactless-only values are then set on top.
        ApplicationIdentifier identifier = new ApplicationIdentifier(registeredAppProvId, aidExtension, null, true);
        fill(identifier, appVersionNumber, priorityIndex, appSelectionFlags, floorLimit, tacDenial, tacOnline, tacDefault);
        // The CVM limit, transaction limit, capabilities and extra TLV go in as the strings given,
        // with no parsing here.
        identifier.setCvmRequiredLimit(cvmRequiredLimit);
        identifier.setTransactionLimit(transactionLimit);
        identifier.setTerminalCapabilities(terminalCapabilities);
        identifier.setTlv(tlv);
        return identifier;
    }

    /**
     * Sets the fields that contact and contactless identifiers share, so a new common field only
     * needs adding here.
     */
    private void fill(ApplicationIdentifier identifier, String appVersionNumber, String priorityIndex,
                      String appSelectionFlags, String floorLimit, String tacDenial, String tacOnline, String tacDefault) {
        // appVersionNumber is stored as the terminal application version.
        identifier.setTerminalApplicationVersion(appVersionNumber);
        identifier.setPriorityIndex(priorityIndex);
        identifier.setApplicationSelectionFlags(appSelectionFlags);
        identifier.setFloorLimit(floorLimit);
        identifier.setTacDenial(tacDenial);
        identifier.setTacOnline(tacOnline);
        identifier.setTacDefault(tacDefault);
    }
}
