/*
 * Serializable record of one payment application's configuration: provider id and extension,
 * versions, priority, selection flags, terminal capabilities, risk data, a raw TLV string,
 * contactless limits, TAC components and transaction qualifiers. The 12- and 14-argument
 * constructors chain down to the 15-argument one, passing null for whatever they omit. A separate
 * two-argument constructor sets only a title and a full application id. Every field also has a
 * setter, so instances can change after construction, and constructors and setters store values
 * exactly as passed.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class ApplicationId implements Serializable {
    /**
     * Fixed stream identifier: serialized instances deserialize only into a class with this same
     * value, otherwise InvalidClassException is thrown.
     */
    private static final long serialVersionUID = 9094722989633375463L;
    /**
     * title and fullApplicationId are filled only by the two-argument constructor or their
     * setters; the long constructors leave them null.
     */
    private String title;
    private String fullApplicationId;
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String lowestSupportedICCAppVersion;
    private String priorityIndex;
    private String appSelectionFlags;
    /**
     * Set from the constructor's appIdType parameter and accessed through getType and setType.
     */
    private AppIdType type;
    /**
     * The two capability strings are kept separately, one for refunds, and this class never falls
     * back from one to the other.
     */
    private String terminalCapabilities;
    private String terminalCapabilitiesForRefund;
    private String terminalRiskManagementData;
    /**
     * Raw string kept as given; nothing in this class parses or checks it.
     */
    private String tlv;
    /**
     * The list reference is stored and returned as is, so holders share one list. Serializing
     * requires the list and its elements to be serializable, or NotSerializableException is
     * thrown.
     */
    private List<ContactlessLimit> contactlessLimits;
    /**
     * Null when the object is built through the 12-argument constructor.
     */
    private TacsComponents tacsComponents;
    private TransactionQualifiers transactionQualifiers;
    /**
     * Null unless the 15-argument constructor or the setter supplies it.
     */
    private String additionalTerminalCapabilities;

    /**
     * Primary constructor: every other multi-field constructor ends here, and it assigns every
     * field except title and fullApplicationId.
     */
    public ApplicationId(
            String registeredAppProviderId,
            String proprietaryAppIdExtension,
            String terminalAppVersion,
            String lowestSupportedICCAppVersion,
            String priorityIndex,
            String appSelectionFlags,
            AppIdType appIdType,
            String terminalCapabilities,
            String terminalCapabilitiesForRefund,
            String terminalRiskManagementData,
            String tlv,
            List<ContactlessLimit> contactlessLimits,
            TacsComponents tacsComponents,
            TransactionQualifiers transactionQualifiers,
            String additionalTerminalCapabilities
    ) {
        // Explicit call to Object's constructor, with the same effect as the implicit one.
        super();
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlags = appSelectionFlags;
        this.type = appIdType;
        this.terminalCapabilities = terminalCapabilities;
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.tlv = tlv;
        this.contactlessLimits = contactlessLimits;
        this.tacsComponents = tacsComponents;
        this.transactionQualifiers = transactionQualifiers;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public ApplicationId(
            String registeredAppProviderId,
            String proprietaryAppIdExtension,
            String terminalAppVersion,
            String lowestSupportedICCAppVersion,
            String priorityIndex,
            String appSelectionFlags,
            AppIdType appIdType,
            String terminalCapabilities,
            String terminalCapabilitiesForRefund,
            String terminalRiskManagementData,
            String tlv,
            List<ContactlessLimit> contactlessLimits,
            TacsComponents tacsComponents,
            TransactionQualifiers transactionQualifiers
    ) {
        // Delegates with additionalTerminalCapabilities set to null.
        this(
                registeredAppProviderId,
                proprietaryAppIdExtension,
                terminalAppVersion,
                lowestSupportedICCAppVersion,
                priorityIndex,
                appSelectionFlags,
                appIdType,
                terminalCapabilities,
                terminalCapabilitiesForRefund,
                terminalRiskManagementData,
                tlv,
                contactlessLimits,
                tacsComponents,
                transactionQualifiers,
                null
        );
    }

    public ApplicationId(
            String registeredAppProviderId,
            String proprietaryAppIdExtension,
            String terminalAppVersion,
            String lowestSupportedICCAppVersion,
            String priorityIndex,
            String appSelectionFlags,
            AppIdType appIdType,
            String terminalCapabilities,
            String terminalCapabilitiesForRefund,
            String terminalRiskManagementData,
            String tlv,
            List<ContactlessLimit> contactlessLimits
    ) {
        // Delegates to the 14-argument constructor with null tacsComponents and
        // transactionQualifiers, and that constructor passes null additionalTerminalCapabilities,
        // so all three end up null.
        this(
                registeredAppProviderId,
                proprietaryAppIdExtension,
                terminalAppVersion,
                lowestSupportedICCAppVersion,
                priorityIndex,
                appSelectionFlags,
                appIdType,
                terminalCapabilities,
                terminalCapabilitiesForRefund,
                terminalRiskManagementData,
                tlv,
                contactlessLimits,
                null,
                null
        );
    }

    /**
     * Sets only title and fullApplicationId; every other field, including type and
     * contactlessLimits, stays null, so callers of the other getters must expect null.
     */
    public ApplicationId(String title, String fullApplicationId) {
        this.title = title;
        this.fullApplicationId = fullApplicationId;

    }

    /**
     * Plain accessors follow; each setter replaces its field without checks, and the current
     * values are what toString reports.
     */
    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public void setRegisteredAppProviderId(String registeredAppProviderId) {
        this.registeredAppProviderId = registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public void setProprietaryAppIdExtension(String proprietaryAppIdExtension) {
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public void setTerminalAppVersion(String terminalAppVersion) {
        this.terminalAppVersion = terminalAppVersion;
    }

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public void setLowestSupportedICCAppVersion(String lowestSupportedICCAppVersion) {
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public void setPriorityIndex(String priorityIndex) {
        this.priorityIndex = priorityIndex;
    }

    public String getAppSelectionFlags() {
        return appSelectionFlags;
    }

    public void setAppSelectionFlags(String appSelectionFlags) {
        this.appSelectionFlags = appSelectionFlags;
    }

    /**
     * May be null, for example after the two-argument constructor.
     */
    public AppIdType getType() {
        return type;
    }

    public void setType(AppIdType type) {
        this.type = type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public void setTerminalCapabilitiesForRefund(String terminalCapabilitiesForRefund) {
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public void setTerminalRiskManagementData(String terminalRiskManagementData) {
        this.terminalRiskManagementData = terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    /**
     * Keeps the passed list by reference, so a later change to that list also changes this object.
     */
    public void setContactlessLimits(List<ContactlessLimit> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

    /**
     * Null unless the two-argument constructor or setTitle set it.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setFullApplicationId(String fullApplicationId) {
        this.fullApplicationId = fullApplicationId;
    }

    /**
     * Null for instances built by the 12-argument or two-argument constructor unless set later.
     */
    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public TransactionQualifiers getTransactionQualifiers() {
        return transactionQualifiers;
    }

    public void setTransactionQualifiers(TransactionQualifiers transactionQualifiers) {
        this.transactionQualifiers = transactionQualifiers;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    @Override
    public String toString() {
        // Lists every field, including title and fullApplicationId, so the output has the same
        // shape whichever constructor built the object. String fields are quoted, so a null string
        // prints as 'null' in quotes, and nested objects print through their own toString.
        return "ApplicationId{" +
                "registeredAppProviderId='" + registeredAppProviderId + '\'' +
                ", proprietaryAppIdExtension='" + proprietaryAppIdExtension + '\'' +
                ", terminalAppVersion='" + terminalAppVersion + '\'' +
                ", lowestSupportedICCAppVersion='" + lowestSupportedICCAppVersion + '\'' +
                ", priorityIndex='" + priorityIndex + '\'' +
                ", appSelectionFlags='" + appSelectionFlags + '\'' +
                ", type=" + type +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                ", terminalCapabilitiesForRefund='" + terminalCapabilitiesForRefund + '\'' +
                ", terminalRiskManagementData='" + terminalRiskManagementData + '\'' +
                ", tlv='" + tlv + '\'' +
                ", contactlessLimits=" + contactlessLimits +
                ", title='" + title + '\'' +
                ", fullApplicationId='" + fullApplicationId + '\'' +
                ", tacsComponents=" + tacsComponents +
                ", transactionQualifiers=" + transactionQualifiers +
                ", additionalTerminalCapabilities='" + additionalTerminalCapabilities + '\'' +
                '}';
    }

    /**
     * Static accessor that returns the serialization id constant; it plays no part in
     * serialization itself.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
