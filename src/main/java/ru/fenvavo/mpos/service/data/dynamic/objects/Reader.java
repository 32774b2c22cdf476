/*
 * Holds one card reader's configuration as Gson maps it from serialized names such as "@tc", "tpk"
 * and "CNLS", and exposes it through getters. The list getters remove null entries from the stored
 * list in place and return that same list, or a new empty list when the field was never set.
 * getContactlessApplicationIdentifiers is the getter that changes the AIDs themselves. It merges
 * the reader's contactless limits into every stored AID and copies the reader's TC and TCA onto
 * contactless AIDs that lack them, so later calls to the other AID getters see those changes.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

@SuppressWarnings("WeakerAccess, unused")
public class Reader {

    @Expose
    @SerializedName("@info")
    private String info;

    @Expose
    @SerializedName("@tc")
    private String terminalCapabilities;

    @Expose
    @SerializedName("@tca")
    private String additionalTerminalCapabilities;

    @Expose
    @SerializedName("@tcr")
    private String terminalCapabilitiesForRefund;

    @Expose
    @SerializedName("@tpk")
    @Deprecated
    private String terminalPinKey;

    @Expose
    @SerializedName("tpk")
    private TerminalKey terminalPinKeyNew;

    @Expose
    @SerializedName("tdkKey")
    private TerminalKey terminalDataKey;

    @Expose
    @SerializedName("mackey")
    private TerminalKey terminalMacKeyNew;

    @Expose
    @SerializedName("tmk")
    private TerminalKey terminalMasterKeyNew;

    @Expose
    @SerializedName("@kcv")
    @Deprecated
    private String keyCheckValue;

    @Expose
    @SerializedName("@rnm")
    private String readerName;

    @Expose
    @SerializedName("@rnum")
    private String readerNumber;

    @Expose
    @SerializedName("MK")
    private String macGenerationKey;

    @Expose
    @SerializedName("DK")
    private String dataEncryptionKey;

    @Expose
    @SerializedName("@rtp")
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

    @Expose
    @SerializedName("@cc")
    private String countryCode;

    @Expose
    @SerializedName("PK")
    @Deprecated
    private String pinEncryptionKey;

    @Expose
    @SerializedName("Firmware")
    private Firmware firmware;

    @Expose
    @SerializedName("@tpcl")
    private ContactlessType contactlessType = ContactlessType.UNKNOWN;

    @SerializedName("PublicKey")
    @Expose
    private List<PublicKey> publicKeys;

    @SerializedName("AID")
    @Expose
    private List<ApplicationIdentifier> applicationIdentifiers;

    @SerializedName("ExternalMerchantId")
    @Expose
    private String externalFirmId;

    @SerializedName("ExternalTerminalId")
    @Expose
    private String externalTerminalId;

    @SerializedName("CashBox")
    @Expose
    private boolean cashBox;

    @SerializedName("CashBoxType")
    @Expose
    private boolean cashBoxType;

    @SerializedName("TerminalTransactionQualifiers")
    @Expose
    private String terminalTransactionQualifiers;

    @SerializedName("CNLS")
    @Expose
    private List<ContactlessLimit> contactlessLimits;

    @SerializedName("externalType")
    @Expose
    private String terminalType;

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public boolean isCashBoxType() {
        return cashBoxType;
    }

    public boolean isCashBox() {
        return cashBox;
    }

    public String getExternalFirmId() {
        return externalFirmId;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public Firmware getFirmware() {
        return firmware;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getInfo() {
        return info;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getTerminalPinKey() {
        return terminalPinKey;
    }

    public String getKeyCheckValue() {
        return keyCheckValue;
    }

    public TerminalKey getTerminalPinKeyNew() {
        return terminalPinKeyNew;
    }

    public TerminalKey getTerminalMasterKeyNew() {
        return terminalMasterKeyNew;
    }

    public ContactlessType getContactlessType() {
        return contactlessType;
    }

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    /**
     * Returns the stored list after stripping nulls, so a caller that edits it changes this
     * Reader; when the field is null, the empty list is new on each call and is not kept.
     */
    public List<PublicKey> getPublicKeys() {
        if (publicKeys != null) {
            publicKeys.removeAll(Collections.singleton(null));
        }
        return publicKeys != null ? publicKeys : new ArrayList<>();
    }

    /**
     * Same contract as getPublicKeys: nulls are removed in place and the stored list is returned,
     * or a throwaway empty list.
     */
    public List<ApplicationIdentifier> getApplicationIdentifiers() {
        if (applicationIdentifiers != null) {
            applicationIdentifiers.removeAll(Collections.singleton(null));
        }
        return applicationIdentifiers != null ? applicationIdentifiers : new ArrayList<>();
    }

    /**
     * Builds a new list of only the CONTACT entries, but the entries are the stored objects;
     * unlike the contactless getter it adds no limits or capabilities. Stripping nulls first keeps
     * getType() from being called on a null entry.
     */
    public List<ApplicationIdentifier> getContactApplicationIdentifiers() {
        if (applicationIdentifiers != null) {
            applicationIdentifiers.removeAll(Collections.singleton(null));
            List<ApplicationIdentifier> list = new ArrayList<>();
            for (ApplicationIdentifier identifier : applicationIdentifiers) {
                if (identifier.getType() == ApplicationIdentifierType.CONTACT)
                    list.add(identifier);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public List<ApplicationIdentifier> getContactlessApplicationIdentifiers() {
        if (applicationIdentifiers != null) {
            applicationIdentifiers.removeAll(Collections.singleton(null));
            List<ApplicationIdentifier> list = new ArrayList<>();
            //Вливаем лимиты из ридера в каждый AID
            for (ApplicationIdentifier aid : applicationIdentifiers) {
                // The merge runs over every AID, contact ones included, and replaces each AID's
                // limit list. An AID with RUB 1000 and a reader with RUB 3000 and USD 50 ends with
                // RUB 1000 and USD 50. Repeat calls give the same result because the AID's own
                // limits already win.
                aid.setContactlessLimits(getAllContactlessLimits(aid.getContactlessLimits(), getContactlessLimits()));
            }
            // A second pass, so every AID holds its merged limits before filtering; only
            // CONTACTLESS entries reach the result list.
            for (ApplicationIdentifier identifier : applicationIdentifiers) {
                if (identifier.getType() == ApplicationIdentifierType.CONTACTLESS) {
                    //Проставляем TC и TCA, если они отсутствуют у AID и есть в ридере
                    if (identifier.getTerminalCapabilities() == null && getTerminalCapabilities() != null) {
                        identifier.setTerminalCapabilities(getTerminalCapabilities());
                    }
                    if (identifier.getAdditionalTerminalCapabilities() == null && getAdditionalTerminalCapabilities() != null) {
                        identifier.setAdditionalTerminalCapabilities(getAdditionalTerminalCapabilities());
                    }

                    list.add(identifier);
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    // The first limit seen for a currency wins, so AID limits take precedence over reader limits
    public static List<ContactlessLimit> getAllContactlessLimits(List<ContactlessLimit> aidLimitList, List<ContactlessLimit> readerLimitList) {
        // Puts AID limits before reader limits in one sequential stream and keys them by currency
        // code in a HashMap, so the result follows map order, not input order. Limits that share a
        // code, including a null code, collapse to the first one seen, and the kept objects are
        // the same instances.
        HashMap<Object, ContactlessLimit> limitsByCurrency = Stream
                .of(aidLimitList, readerLimitList)
                .flatMap(StreamSupport::stream)
                .collect(HashMap::new, (m, v) -> {
                    // Checking containsKey before put is what makes the earlier entry stick, since
                    // a put would let a reader limit overwrite an AID one. The HashMap::putAll
                    // combiner only joins partial maps when the stream runs in parallel.
                    if (!m.containsKey(v.getCurrencyCode()))
                        m.put(v.getCurrencyCode(), v);
                }, HashMap::putAll);
        return new ArrayList<>(limitsByCurrency.values());
    }

    /**
     * Nulls are stripped in place; this is the reader-level list that
     * getContactlessApplicationIdentifiers merges into each AID.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) {
            contactlessLimits.removeAll(Collections.singleton(null));
        }
        return contactlessLimits != null ? contactlessLimits : new ArrayList<>();
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCardReaderType(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Renders the reader type, a space, then readerNumber; when readerNumber is null, info takes
     * its place, and a null info is appended as the text "null".
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (readerNumber != null) {
            stringBuilder.append(cardReaderType);
            stringBuilder.append(" ");
            stringBuilder.append(readerNumber);
        } else {
            stringBuilder.append(cardReaderType);
            stringBuilder.append(" ");
            stringBuilder.append(info);
        }
        return stringBuilder.toString();
    }

    public TerminalKey getTerminalMacKeyNew() {
        return terminalMacKeyNew;
    }

    public TerminalKey getTerminalDataKey() {
        return terminalDataKey;
    }
}
