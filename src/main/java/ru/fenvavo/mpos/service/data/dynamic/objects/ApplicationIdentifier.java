/*
 * Carries one card application's parameters as Gson reads them from attribute-style keys such as
 * "@RID" and "@PIX", plus a nested list of contactless limits. Most fields are filled only by
 * deserialization and read through getters. Terminal capabilities, additional capabilities and the
 * limit list can also be set afterwards. Values stay raw strings, with no parsing or checking
 * here.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationIdentifier implements Serializable {

    private static final long serialVersionUID = 9094722989633375463L;

    @Expose
    @SerializedName("@ASF")
    private String applicationSelectionFlags;

    @Expose
    @SerializedName("@LAV")
    private String lowestSupportedICCAppVersion;

    @Expose
    @SerializedName("@TAV")
    private String terminalAppVersion;

    @Expose
    @SerializedName("@PIDX")
    private String priorityIndex;

    @Expose
    @SerializedName("@RID")
    private String registeredAppProviderId;

    @Expose
    @SerializedName("@PIX")
    private String proprietaryAppIdExtension;

    @Expose
    @SerializedName("@TC")
    private String terminalCapabilities;

    @Expose
    @SerializedName("@TCR")
    private String terminalCapabilitiesForRefund;

    @Expose
    @SerializedName("@TP")
    private ApplicationIdentifierType type = ApplicationIdentifierType.UNKNOWN;

    @Expose
    @SerializedName("@T9F1D")
    private String terminalRiskManagementData;

    @Expose
    @SerializedName("@TLV")
    private String tlv;

    @Expose
    @SerializedName("@TACO")
    private String tacOnline;

    @Expose
    @SerializedName("@TACDF")
    private String tacDefault;

    @Expose
    @SerializedName("@TACDN")
    private String tacDenial;

    /**
     * Gson fills this from the "LIMIT" key, and it may hold null entries until
     * getContactlessLimits strips them.
     */
    @Expose
    @SerializedName("LIMIT")
    private List<ContactlessLimit> contactlessLimits;

    private String title;

    private String fullApplicationId;

    @Expose
    @SerializedName("TerminalTransactionQualifiers")
    private String terminalTransactionQualifiers;

    /**
     * Also not annotated, but setAdditionalTerminalCapabilities can set it.
     */
    private String additionalTerminalCapabilities;

    /**
     * Gson can use this no-argument constructor, which lets field initializers such as the UNKNOWN
     * type default run before values are read.
     */
    public ApplicationIdentifier() {
    }

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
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

    public String getLowestSupportedICCAppVersion() {
        return lowestSupportedICCAppVersion;
    }

    public String getPriorityIndex() {
        return priorityIndex;
    }

    public String getApplicationSelectionFlags() {
        return applicationSelectionFlags;
    }

    public ApplicationIdentifierType getType() {
        return type;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        return terminalCapabilitiesForRefund;
    }

    public String getTerminalRiskManagementData() {
        return terminalRiskManagementData;
    }

    public String getTlv() {
        return tlv;
    }

    /**
     * Removes null elements from the stored list in place, then returns that same list. The result
     * never contains null entries; an empty list when the list was never set.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) {
            contactlessLimits.removeAll(Collections.singleton(null));
        }
        // The fallback list is new on each call and is not stored, so adding to it does not change
        // this object; use setContactlessLimits to keep entries.
        return contactlessLimits != null ? contactlessLimits : new ArrayList<>();
    }

    /**
     * Stores the caller's list itself, so later null stripping in getContactlessLimits edits that
     * same list.
     */
    public void setContactlessLimits(List<ContactlessLimit> contactlessLimits) {
        this.contactlessLimits = contactlessLimits;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTitle() {
        return title;
    }

    public String getFullApplicationId() {
        return fullApplicationId;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }
}
