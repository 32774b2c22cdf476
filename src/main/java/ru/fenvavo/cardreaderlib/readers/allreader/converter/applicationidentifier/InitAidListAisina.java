/*
 * Builds Aisino ApplicationId records from the generic AID list passed to the base InitAidList.
 * The two overridden factory methods map their string parameters onto the Aisino constructor by
 * position, one for contact AIDs and one for contactless AIDs. Each record carries exactly one
 * ContactlessLimit and a CONTACT or CONTACTLESS marker. transformLimit leaves limit strings as
 * they are.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class InitAidListAisina extends InitAidList<ru.fenvavo.aisino_common.data.ApplicationId> {
    /**
     * Конструктор принимает список платёжных приложений
     */
    public InitAidListAisina(List<ru.fenvavo.cardreaderlib.data.ApplicationId> list, AppIdType type) {
        // Keeps no state of its own; the list and the type go straight to the base class.
        super(list, type);
    }

    @Override
    protected ru.fenvavo.aisino_common.data.ApplicationId createContact(
            String aid,
            String name,
            String version,
            String floorLimit,
            String merchantCode,
            String tacDenial,
            final String onLineFloorLimit,
            String terminalAction,
            String targetPercentage,
            String applicationType,
            final String terminalCapabilities) {

        // In the contact record, targetPercentage and terminalAction fill the constructor slots
        // that the contactless variant fills with nCVMLimit and onDeviceCVM.
        return new ru.fenvavo.aisino_common.data.ApplicationId(aid,
                name,
                version,
                merchantCode,
                tacDenial,
                terminalCapabilities,
                new ArrayList<ContactlessLimit>() {{
                    // Only the third limit slot is filled, with onLineFloorLimit; the transaction
                    // and CVM slots stay null.
                    add(new ContactlessLimit(null, null, onLineFloorLimit));
                }}, targetPercentage,
                terminalAction,
                applicationType, ru.fenvavo.aisino_common.data.AppIdType.CONTACT,null);
    }

    @Override
    protected ru.fenvavo.aisino_common.data.ApplicationId createContactLess(
            String aid,
            String name,
            String version,
            String transactionLimit,
            String merchantCode,
            final String tacDenial,
            final String floorLimit,
            final String cvmLimit,
            final String txnLimit,
            String uMaxFloorLimit,
            String transactionSupport,
            String onDeviceCVM,
            String nCVMLimit,
            String applicationType,
            final String terminalCapabilities) {

        // In the contactless record, nCVMLimit and onDeviceCVM fill the slots the contact variant
        // uses for targetPercentage and terminalAction.
        return new ru.fenvavo.aisino_common.data.ApplicationId(aid,
                name,
                version,
                merchantCode,
                tacDenial,
                terminalCapabilities, new ArrayList<ContactlessLimit>() {{
            // Packs txnLimit, cvmLimit and floorLimit, in that order, into the single limit entry.
            // They are final because the anonymous initializer captures them.
            add(new ContactlessLimit(txnLimit, cvmLimit, floorLimit));
        }}, nCVMLimit, onDeviceCVM, applicationType, ru.fenvavo.aisino_common.data.AppIdType.CONTACTLESS, null);
    }

    @Override
    protected String transformLimit(String limit) {
        // Limits pass through unchanged; for example, "150000" stays "150000".
        return limit;
    }
}
