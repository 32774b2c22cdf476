package ru.fenvavo.aisino_common.data;

import java.util.List;

/**
 * An application the reader supports (RID + PIX, hex) with its kernel settings; also a candidate the card offers in application selection (then with its label).
 */
public class ApplicationId {
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String priorityIndex;
    private String appSelectionFlag;
    private String terminalRiskManagementData;
    private List<ContactlessLimit> contactlessLimits;
    private String tacOnline;
    private String tacDenial;
    private String tacDefault;
    private AppIdType appIdType;
    private String label;

    public ApplicationId(String registeredAppProviderId, String proprietaryAppIdExtension, String terminalAppVersion, String priorityIndex, String appSelectionFlag, String terminalRiskManagementData, List<ContactlessLimit> contactlessLimits, String tacOnline, String tacDenial, String tacDefault, AppIdType appIdType, String label) {
        this.registeredAppProviderId = registeredAppProviderId;
        this.proprietaryAppIdExtension = proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlag = appSelectionFlag;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.contactlessLimits = contactlessLimits;
        this.tacOnline = tacOnline;
        this.tacDenial = tacDenial;
        this.tacDefault = tacDefault;
        this.appIdType = appIdType;
        this.label = label;
    }

    public String getRegisteredAppProviderId() {
        return registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public String getAppSelectionFlag() {
        return appSelectionFlag;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public AppIdType getAppIdType() {
        return appIdType;
    }

    public String getLabel() {
        return label;
    }

    /** RID followed by PIX (hex). */
    public String getFullApplicationId() {
        return (registeredAppProviderId == null ? "" : registeredAppProviderId)
                + (proprietaryAppIdExtension == null ? "" : proprietaryAppIdExtension);
    }

    /** Length of the AID in bytes. */
    public int getAidLength() {
        return getFullApplicationId().length() / 2;
    }

    @Override
    public String toString() {
        return "ApplicationId{" + getFullApplicationId() + (label != null ? ", label=" + label : "") + ", type=" + appIdType + "}";
    }
}
