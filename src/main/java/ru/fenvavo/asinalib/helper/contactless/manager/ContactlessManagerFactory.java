/*
 * Creates a fresh scheme-specific ContactlessManager on each call, from either an application type
 * or a select code. Input with no matching case yields null.
 */
package ru.fenvavo.asinalib.helper.contactless.manager;

import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.asinalib.helper.contactless.manager.paypass.ContactlessPaypassManager;
import ru.fenvavo.asinalib.helper.contactless.manager.paywave.ContactlessPaywaveManager;

public class ContactlessManagerFactory {

    public static ContactlessManager createContactlessManager(ContactlessApplicationType applicationType) {
        // Switching on a null enum throws NullPointerException, so unlike the other overload this
        // one does not return null for a null type.
        switch (applicationType){
            case Paypass: return new ContactlessPaypassManager();
            case Paywave: return new ContactlessPaywaveManager();
        }
        return null;
    }

    public static ContactlessManager createContactlessManager(ContactlessSelectApplicationCode applicationCode) {
        if (applicationCode == null) {
            return null;
        }
        switch (applicationCode){
            case PayPass: return new ContactlessPaypassManager();
            case PayWave: return new ContactlessPaywaveManager();
        }
        // Reached for Error, so a failed application read produces no manager.
        return null;
    }
}
