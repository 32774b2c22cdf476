/*
 * Owns one contact and one contactless helper and sets them up in two phases. staticInit is
 * guarded by a static flag. dynamicInit initialises the common SDK API and then both helpers on
 * every call.
 */
package ru.fenvavo.asinalib;

import com.vanstone.vm20sdk.api.CommonApi;

import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;

public class TransactionHelper {

    private ContactlessHelper contactlessHelper = new ContactlessHelper();
    private ContactHelper contactHelper = new ContactHelper();
    /**
     * Static while the helpers belong to each instance, so only the first instance to call
     * staticInit sets up its helpers; later instances skip that setup.
     */
    private static boolean wasInit = false;

    void staticInit() {
        if (!wasInit) {
            contactHelper.staticInit();
            contactlessHelper.staticInit();
            wasInit = true;
        }
    }

    public void dynamicInit() {
        CommonApi.Common_Init_Api();
        contactHelper.dynamicInit();
        contactlessHelper.dynamicInit();
    }

    public ContactlessHelper getContactlessHelper() {
        return contactlessHelper;
    }

    public ContactHelper getContactHelper() {
        return contactHelper;
    }

}
