/*
 * Groups the settings for a reader in one object: two lists of ApplicationId (one kept apart for
 * contactless use), a list of PublicKey, a list of ContactlessLimit, a ContactlessMode and a
 * currency string. All are set together by the constructor and exposed through getters only.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

public class ConfigurationDataFile {

    private List<ApplicationId> arrayContactlessApplicationIds;
    private List<ApplicationId> arrayApplicationIds;
    private List<PublicKey> arrayPublicKeys;
    private List<ContactlessLimit> contactlessLimits;

    private ContactlessMode contactlessMode;
    /**
     * Kept as a plain String; no format is checked here.
     */
    private String currency;

    /**
     * The lists are stored by reference, not copied, so later changes to the caller's lists show
     * through the getters. Null arguments are accepted as they are.
     */
    public ConfigurationDataFile(List<ApplicationId> arrayContactlessApplicationIds,
                                 List<ApplicationId> arrayApplicationIds,
                                 List<PublicKey> arrayPublicKeys,
                                 List<ContactlessLimit> contactlessLimits,
                                 ContactlessMode contactlessMode,
                                 String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationId> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationId> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKey> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }
}
