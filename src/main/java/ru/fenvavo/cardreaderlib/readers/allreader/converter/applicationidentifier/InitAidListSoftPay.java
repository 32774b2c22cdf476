/*
 * Adapts the library's application identifier entries into the SoftPay library's ApplicationId
 * form by implementing the conversion hooks declared by InitAidList. Both factory methods produce
 * an ApplicationId that carries a one-element ContactlessLimit list. The contact variant marks the
 * entry as CONTACT and fills only the floor limit in that list. The contactless variant marks it
 * as CONTACTLESS and fills all three limits.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.softpaylibrary.data.aid.ApplicationId;
import ru.fenvavo.softpaylibrary.data.aid.ContactlessLimit;

public class InitAidListSoftPay extends InitAidList<ApplicationId> {

    public InitAidListSoftPay(List<ru.fenvavo.cardreaderlib.data.ApplicationId> applicationIdList, AppIdType appIdType) {
        super(applicationIdList, appIdType);
    }

    /**
     * Limits are passed through unchanged, so the SoftPay side receives the same string the caller
     * supplied with no reformatting.
     */
    @Override
    protected String transformLimit(String limitString) {
        return limitString;
    }

    /**
     * The reserved, cLTerminalCapabilities and cLReserved arguments are accepted to match the hook
     * signature but are not passed to the result.
     */
    @Override
    protected ApplicationId createContactLess(
            String serviceId,
            String applicationVersion,
            String oldPriority,
            String reserved,
            String oldVersion,
            String oldDol,
            String floorLimit,
            String cLCVM_Limit,
            String cLTransactionLimit,
            String cLTerminalCapabilities,
            String cLReserved,
            String terminalActionCodeDenial,
            String terminalActionCodeOnline,
            String terminalActionCodeDefault,
            String terminalCapabilities) {
        // The double-brace initializer builds a list holding exactly one ContactlessLimit, ordered
        // transaction limit, CVM limit, floor limit. The ApplicationId takes the action codes in
        // online, denial, default order, which differs from the parameter order.
        return new ApplicationId(serviceId,
                applicationVersion,oldPriority,oldVersion,oldDol,terminalCapabilities,
                new ArrayList<ContactlessLimit>() {{ add(new ContactlessLimit(
                        cLTransactionLimit,
                        cLCVM_Limit,
                        floorLimit));}},
                terminalActionCodeOnline,
                terminalActionCodeDenial,
                terminalActionCodeDefault,
                ru.fenvavo.softpaylibrary.data.aid.AppIdType.CONTACTLESS,null);
    }

    /**
     * Only the floor limit carries a value for contact entries. The transaction and CVM slots of
     * the single ContactlessLimit are set to null, and reserved is not used.
     */
    @Override
    protected ApplicationId createContact(
            String serviceId,
            String applicationVersion,
            String oldPriority,
            String reserved,
            String oldVersion,
            String oldDol,
            String floorLimit,
            String terminalActionCodeDenial,
            String terminalActionCodeOnline,
            String terminalActionCodeDefault,
            String terminalCapabilities) {
        return new ApplicationId(serviceId,
                applicationVersion,oldPriority,oldVersion,oldDol,terminalCapabilities,
                new ArrayList<ContactlessLimit>() {{ add(new ContactlessLimit(
                        null,
                        null,
                        floorLimit));}},
                terminalActionCodeOnline,
                terminalActionCodeDenial,
                terminalActionCodeDefault,
                ru.fenvavo.softpaylibrary.data.aid.AppIdType.CONTACT,null);
    }
}
