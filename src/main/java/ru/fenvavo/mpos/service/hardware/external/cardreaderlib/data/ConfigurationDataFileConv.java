/*
 * Holds one reader configuration set in a single object: contactless and contact application
 * identifier lists, public keys, contactless limits, a contactless mode and a currency string.
 * Values are set only through the constructor, since there are no setters. The getters return the
 * same list references the caller passed in, so changing a list outside this object changes what
 * it returns.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

@SuppressWarnings("unused")
public class ConfigurationDataFileConv {
    /**
     * Kept apart from arrayApplicationIds, so the contactless and contact identifier lists can
     * differ; either may be null because nothing here checks.
     */
    private List<ApplicationIdConv> arrayContactlessApplicationIds;
    private List<ApplicationIdConv> arrayApplicationIds;
    private List<PublicKeyConv> arrayPublicKeys;
    private List<ContactlessLimitConv> contactlessLimits;
    private ContactlessModeConv contactlessMode;
    /**
     * Stored as given, with no format check; null is accepted.
     */
    private String currency;

    /**
     * Arguments follow field order. The two ApplicationIdConv lists share a type, so swapping them
     * compiles and is stored without complaint; callers must pass the contactless list first.
     */
    public ConfigurationDataFileConv(List<ApplicationIdConv> arrayContactlessApplicationIds,
                                     List<ApplicationIdConv> arrayApplicationIds,
                                     List<PublicKeyConv> arrayPublicKeys,
                                     List<ContactlessLimitConv> contactlessLimits,
                                     ContactlessModeConv contactlessMode,
                                     String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationIdConv> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationIdConv> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKeyConv> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimitConv> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }

}
