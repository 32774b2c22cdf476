/*
 * Resolves per-application ICC values (floor limit, action codes and application version) for one
 * application identifier string. The constructor looks up a matching contact-type entry from the
 * application list and keeps it along with the default limit list. Each getter then prefers the
 * matched entry's value and falls back to a default list or a fixed string. If no entry matches,
 * or the identifier is null or empty, every getter returns its fallback.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator.contactless;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.enums.AppIdType;

public class ApplicationAndTransactionIccData {
    private ApplicationId appId = null;
    private List<ContactlessLimit> limits = null;
    private String applicationId = null;

    /**
     * The lookup runs only for a non-empty identifier and a non-empty list; otherwise appId stays
     * null.
     */
    public ApplicationAndTransactionIccData(List<ApplicationId> appIds, List<ContactlessLimit> limits, String applicationId) {
        this.applicationId = applicationId;
        this.limits = limits;

        if (isValidApplicationId() && appIds != null && appIds.size() > 0) {
            this.appId = getApplicationIdentifier(appIds, applicationId);
        }
    }

    /**
     * Returns a decimal string. The application's own limits are searched first, then the default
     * list; if neither yields a value, or currencyCode or the identifier is missing, the result is
     * "0".
     */
    public String getFloorLimit(String currencyCode){
        boolean isAppFloorLimitPresent = false;
        String floorLimit = null;

        if (isValidApplicationId() && currencyCode != null) {
            if (isValidAppId()) {
                if (appId.getContactlessLimits() != null && appId.getContactlessLimits().size() > 0) {
                    isAppFloorLimitPresent = true;
                    floorLimit = getFloorLimitFromList(appId.getContactlessLimits(), currencyCode);
                }
            }

            // Fall back to the default limits when the application has no floor limit for this currency
            if (!isAppFloorLimitPresent || (floorLimit == null || floorLimit.equals(""))) {
                if (isValidDefaultLimit()) {
                    floorLimit = getFloorLimitFromList(limits, currencyCode);
                }
            }
        }

        if (floorLimit == null || floorLimit.equals("")) {
            floorLimit = "0";
        }

        return floorLimit;
    }

    public String getTerminalActionCodeDefault(){
        String tacDefault = "FC501C8800";

        // isValidAppId must come before isValidTacsComponents, because the latter dereferences
        // appId.
        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()){
            if (appId.getTacsComponents().getTacDefault() != null){
                tacDefault = appId.getTacsComponents().getTacDefault();
            }
        }

        return tacDefault;
    }

    public String getTerminalActionCodeDenial() {
        String tcaDenial = "0000800000";

        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()){
            if (appId.getTacsComponents().getTacDenial() != null){
                tcaDenial = appId.getTacsComponents().getTacDenial();
            }
        }

        return tcaDenial;
    }

    public String getTerminalActionCodeOnline() {
        String tacOnline = "FC501C8800";

        if (isValidAppId() && isValidApplicationId() && isValidTacsComponents()){
            if (appId.getTacsComponents().getTacOnline() != null){
                tacOnline = appId.getTacsComponents().getTacOnline();
            }
        }

        return tacOnline;
    }

    public String getApplicationVersionNumber() {
        String terminalApplicationVersion = "0000";

        // The version is taken from the matched application when present.
        if (isValidAppId() && isValidApplicationId()) {
            if (appId.getTerminalAppVersion() != null) {
                terminalApplicationVersion = appId.getTerminalAppVersion();
            }
        }

        // A stored "0000" is treated the same as no value and is replaced by the identifier-based
        // default.
        if (terminalApplicationVersion.equals("0000")) {
            terminalApplicationVersion = initTerminalApplicationVersion();
        }

        return terminalApplicationVersion;
    }

    /**
     * Returns "0096" when the identifier contains the given prefix anywhere, otherwise "0002",
     * including when the identifier is null.
     */
    public String initTerminalApplicationVersion() {
        String appIdVersion = "0002";

        if (applicationId != null) {
            if (applicationId.contains("A000000003")) {
                appIdVersion = "0096";
            }
        }

        return appIdVersion;
    }

    private boolean isValidApplicationId() {
        return (applicationId != null) && (applicationId.length() > 0);
    }

    /**
     * Dereferences appId without a null check, so callers must test isValidAppId first.
     */
    private boolean isValidTacsComponents() {
        return (applicationId != null) && (appId.getTacsComponents() != null);
    }

    private boolean isValidAppId() {
        return appId != null;
    }

    private boolean isValidDefaultLimit() {
        return limits != null && limits.size() > 0;
    }

    /**
     * The loop does not stop at a match, so the last entry with this currency and a non-empty
     * limit wins.
     */
    private String getFloorLimitFromList(List<ContactlessLimit> limits, String currencyCode) {
        String floorLimit = null;

        for(ContactlessLimit limit : limits){
            if (limit != null
                    && limit.getCurrencyCode() != null
                    && limit.getCurrencyCode().equals(currencyCode)
                    && limit.getContactlessFloorLimit() != null
                    && limit.getContactlessFloorLimit().length() > 0) {
                    // The stored limit is hexadecimal and is returned in decimal; for example,
                    // "1388" becomes "5000". A non-hex value throws NumberFormatException.
                    floorLimit = String.valueOf(Long.parseLong(limit.getContactlessFloorLimit(), 16));
            }
        }

        return floorLimit;
    }

    /**
     * An entry matches when its RID and extension, concatenated, equal the identifier exactly.
     * Only CONTACT entries are accepted, and the first match wins. Entries with a null RID or
     * extension are skipped.
     */
    private ApplicationId getApplicationIdentifier(List<ApplicationId> appIds, String applicationId) {
        ApplicationId appId = null;

        for (ApplicationId tempAppId : appIds) {
            if (tempAppId == null) {
                continue;
            }

            String rid = tempAppId.getRegisteredAppProviderId();
            String index = tempAppId.getProprietaryAppIdExtension();

            if (rid != null && index != null && applicationId.equals(rid + index)) {
                if (tempAppId.getType() == AppIdType.CONTACT) {
                    appId = tempAppId;
                    break;
                }
            }
        }

        return appId;
    }
}
