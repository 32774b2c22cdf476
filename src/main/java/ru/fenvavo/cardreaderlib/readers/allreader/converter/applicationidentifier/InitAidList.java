/*
 * Turns common ApplicationId entries into a reader-specific AID type T. getAidList calls
 * getInstallAid for each entry in order. getInstallAid reads the AID fields and TACs, picks a
 * limit record by currency code, and converts the limits and pads them to eight characters. It
 * then calls the abstract createContact or createContactLess, chosen by the typeAid fixed at
 * construction.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

import java.util.ArrayList;
import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.TransactionActionType;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.readers.allreader.common.DefaultCinfigurationVariables;
import ru.fenvavo.cardreaderlib.readers.allreader.common.StringFormater;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public abstract class InitAidList<T> {

    private AppIdType typeAid;
    private List<ApplicationId> aids;

    public InitAidList(List<ApplicationId> aids, AppIdType typeAid) {
        this.typeAid = typeAid;
        this.aids = aids;
    }

    /**
     * Returns null, not an empty list, when built with a null list; otherwise it gives one result
     * per entry, in the same order.
     */
    public List<T> getAidList(TransactionType typeTransaction, String cvm, String currencyCode) {
        List<T> idListAisino = null;
        if (aids != null) {
            idListAisino = new ArrayList<>();

            for (int i = 0; i < aids.size(); i++) {
                idListAisino.add(getInstallAid(aids.get(i), typeTransaction, cvm, currencyCode));
            }
        }
        return idListAisino;
    }


    public T getInstallAid(ApplicationId aid, TransactionType typeTransaction, String cvm, String currencyCode) {

        String tacCa = aid.getTerminalRiskManagementData();

        String registeredAppProvId = aid.getRegisteredAppProviderId();
        String appVersionNumer = aid.getTerminalAppVersion();
        String aid_extension = aid.getProprietaryAppIdExtension();
        String minAppVersion = aid.getLowestSupportedICCAppVersion();
        String priorityIndex = aid.getPriorityIndex();
        String appSelectionFlags = aid.getAppSelectionFlags();
        String TacsDenial = null;
        String TacsOnline = null;
        String TacsDefault = null;

        // Without TacsComponents, all three TAC values are passed to the builder as null.
        if (aid.getTacsComponents() != null) {
            TacsDenial = aid.getTacsComponents().getTacDenial();
            TacsOnline = aid.getTacsComponents().getTacOnline();
            TacsDefault = aid.getTacsComponents().getTacDefault();
        }

        // Only AppIdType.CONTACT takes this path; any other value, null included, builds a
        // contactless entry.
        if (typeAid == AppIdType.CONTACT) {
            ContactlessLimit limit = searchLimit(aid.getContactlessLimits(), typeTransaction, cvm, currencyCode);
            String contactlessFloorLimit = null;
            if (limit != null) {
                contactlessFloorLimit = limit.getContactlessFloorLimit();
            }
            // Only the floor limit is used for contact entries. For example, 1000 becomes 3e8
            // through transformLimit and 000003e8 after padding; with no limit record the value is
            // 00000000.
            String l = convertLimit(contactlessFloorLimit);
            return createContact(registeredAppProvId, aid_extension, appVersionNumer, minAppVersion, priorityIndex, appSelectionFlags, StringFormater.addZero(l, 8), TacsDenial, TacsOnline, TacsDefault, tacCa);
        } else {
            ContactlessLimit limit = searchLimit(aid.getContactlessLimits(), typeTransaction, cvm, currencyCode);
            String ContactlessFloorLimit = null, CVMRequiredLimit = null, ContactlessTransactionLimit = null;

            if (limit != null) {
                ContactlessFloorLimit = limit.getContactlessFloorLimit();
                CVMRequiredLimit = limit.getCvmRequiredLimit();
                ContactlessTransactionLimit = limit.getContactlessTransactionLimit();
            }
            String fl = convertLimit(ContactlessFloorLimit);
            String cl = convertLimit(CVMRequiredLimit);
            String gl = convertLimit(ContactlessTransactionLimit);
            String TerminalCapabilities = "";

            // For refunds, the CVM and transaction limits become maxLimit without going through
            // convertLimit, and terminal capabilities come from the refund field; the floor limit
            // still comes from the record.
            if (TransactionType.determineActionType(typeTransaction) == TransactionActionType.REFUND) {
                cl = DefaultCinfigurationVariables.maxLimit;
                gl = DefaultCinfigurationVariables.maxLimit;
                TerminalCapabilities = aid.getTerminalCapabilitiesForRefund();
            } else {
                TerminalCapabilities = aid.getTerminalCapabilities();
            }
            // EmptyUtil is given e0f0c8 as its alternative, the same value that DefaultTlvAppender
            // writes into 9F33.
            TerminalCapabilities = EmptyUtil.isValueEmpty(TerminalCapabilities, "e0f0c8");
            String tlv = null;
            // Extra TLV goes through DefaultTlvAppender only when present; otherwise the builder
            // gets null.
            if (aid.getTlv() != null) {
                tlv = DefaultTlvAppender.addElementsTlv(aid.getTlv());
            }
            return createContactLess(registeredAppProvId, aid_extension, appVersionNumer, minAppVersion, priorityIndex, appSelectionFlags, StringFormater.addZero(fl, 8), StringFormater.addZero(cl, 8), StringFormater.addZero(gl, 8), TerminalCapabilities, tlv, TacsDenial, TacsOnline, TacsDefault, tacCa);
        }
    }

    protected abstract T createContact(String registeredAppProvId, String aidExtension, String appVersionNumber, String minAppVersion, String priorityIndex, String appSelectionFlags, String floorLimit, String tacDenial, String tacOnline, String tacDefault, String tacCa);

    protected abstract T createContactLess(String registeredAppProvId, String aidExtension, String appVersionNumber, String minAppVersion, String priorityIndex, String appSelectionFlags, String floorLimit, String cvmRequiredLimit, String transactionLimit, String terminalCapabilities, String tlv, String tacDenial, String tacOnline, String tacDefault, String tacCa);

    /**
     * Null or empty limits become minLimit and skip transformLimit.
     */
    protected String convertLimit(String limit) {
        if (limit != null && !"".equals(limit)) {
            return transformLimit(limit);
        }
        return DefaultCinfigurationVariables.minLimit;
    }

    /**
     * Turns decimal text into lowercase hex without leading zeros. Non-numeric text, or a value
     * beyond int range, throws NumberFormatException.
     */
    protected String transformLimit(String limit) {
        return Integer.toHexString(Integer.parseInt(limit));
    }

    /**
     * Only currency codes decide the choice. With a currency code given, and unless the list is a
     * single record without its own currency, the first record with an equal code wins, or null if
     * none matches. Otherwise the first record is used, or null for an empty list.
     */
    private ContactlessLimit searchLimit(List<ContactlessLimit> limits, TransactionType typeTransaction, String cvm, String currencyCode) {
        if (limits == null) return null;

        if (currencyCode != null && (limits.size() != 1 || limits.get(0).getCurrencyCode() != null)) {
            return StreamSupport.stream(limits).filter(x -> currencyCode.equals(x.getCurrencyCode())).findFirst().orElse(null);
        } else {
            return limits.isEmpty() ? null : limits.get(0);
        }

    }

}
