/*
 * Carries the settings of one application entry: identifiers, version strings, selection and
 * capability values kept as strings, a type, contactless limits, and TAC and qualifier components.
 * The two constructors fill separate field groups: one takes a title plus a full id, the other
 * takes the detailed parameters. Any field can be replaced later through its setter. Nothing is
 * validated or parsed; values are held exactly as given.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class ApplicationIdConv {

    /**
     * Read only through the static getter getSerialVersionUID at the end of the class.
     */
    private static final long serialVersionUID = 9094722989633375463L;
    /**
     * Set only by the two-argument constructor or by the setters; the detailed constructor leaves
     * both title and fullApplicationId null.
     */
    private String title;
    private String fullApplicationId;
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String lowestSupportedICCAppVersion;
    /**
     * Kept as a string like the other flag and version fields; no numeric form or range is
     * checked.
     */
    private String priorityIndex;
    private String appSelectionFlags;
    private AppIdTypeConv type;
    private String terminalCapabilities;
    private String terminalCapabilitiesForRefund;
    private String terminalRiskManagementData;
    private String tlv;
    /**
     * Stored by reference in both the constructor and the setter, so later changes to the caller's
     * list are visible through getContactlessLimits.
     */
    private List<ContactlessLimitConv> contactlessLimits;
    /**
     * May be null; no default component is created.
     */
    private TacsComponentsConv tacsComponent;
    /**
     * The field name keeps the Conv suffix, so its accessors are getTransactionQualifiersConv and
     * setTransactionQualifiersConv.
     */
    private TransactionQualifiersConv transactionQualifiersConv;
    private String additionalTerminalCapabilities;

    /**
     * Builds an entry from the detailed parameters in the listed order. Because many adjacent
     * parameters are Strings, swapped arguments still compile, so callers must match the order
     * exactly. title and fullApplicationId stay null.
     */
    public ApplicationIdConv(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion,
                             String lowestSupportedICCAppVersion, String priorityIndex, String appSelectionFlags,
                             AppIdTypeConv type, String terminalCapabilities, String terminalCapabilitiesForRefund,
                             String terminalRiskManagementData, String tlv, List<ContactlessLimitConv> contactlessLimits, TacsComponentsConv tacsComponent, TransactionQualifiersConv transactionQualifiersConv,
                             String additionalTerminalCapabilities) {
        // Explicit call to Object's constructor; it adds no behaviour.
        super();
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.lowestSupportedICCAppVersion = lowestSupportedICCAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlags = appSelectionFlags;
        this.type = type;
        this.terminalCapabilities = terminalCapabilities;
        this.terminalCapabilitiesForRefund = terminalCapabilitiesForRefund;
        this.terminalRiskManagementData = terminalRiskManagementData;
        // The tlv value is held as one opaque string; this class does not split it into tags.
        this.tlv = tlv;
        this.contactlessLimits = contactlessLimits;
        this.tacsComponent = tacsComponent;
        this.transactionQualifiersConv = transactionQualifiersConv;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;

    }

    /**
     * Builds a light entry holding only a title and a full application id. Every other field,
     * including type, contactless limits and the components, stays null until set, so code reading
     * those getters must handle null.
     */
    public ApplicationIdConv(String title, String fullApplicationId) {
        super();
        this.title = title;
        this.fullApplicationId = fullApplicationId;
    }


    public TacsComponentsConv getTacsComponent() {
        return tacsComponent;
    }

    public void setTacsComponent(TacsComponentsConv tacsComponent) {
        this.tacsComponent = tacsComponent;
    }

    public TransactionQualifiersConv getTransactionQualifiersConv() {
        return transactionQualifiersConv;
    }

    public void setTransactionQualifiersConv(TransactionQualifiersConv transactionQualifiersConv) {
        this.transactionQualifiersConv = transactionQualifiersConv;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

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

    public AppIdTypeConv getType() {
        return type;
    }

    public void setType(AppIdTypeConv type) {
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
     * Returns the stored list instance itself, not a copy. It is null for entries made with the
     * two-argument constructor unless a list was set later.
     */
    public List<ContactlessLimitConv> getContactlessLimits() {
        return contactlessLimits;
    }

    public void setContactlessLimits(List<ContactlessLimitConv> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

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
     * Exposes the class constant; the method is static, so no instance is needed.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
