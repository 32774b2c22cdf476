/*
 * Mutable holder for one card interaction's results: a parsed CVM, the application type and
 * selection code, and three one-element int arrays. The arrays are allocated up front so they can
 * be passed as out-parameters, the way ContactlessHelper passes the matching arrays of
 * ContactlessData to manager calls.
 */
package ru.fenvavo.asinalib.helper.contact.data;

import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;

public class ContactData {

    /**
     * A one-element array lets a callee write the value through the shared reference. A setter
     * replaces the array, so a caller still holding the old one sees no later writes.
     */
    private int[] canRemoveCard = new int[1];

    /**
     * Null until a caller sets it.
     */
    private ContactlessCvm outputCvm;

    private int[] cvm = new int[1];

    private int[] needOnline = new int[1];

    private ContactlessApplicationType contactlessApplicationType;

    private ContactlessSelectApplicationCode applicationCode;

    public ContactlessCvm getOutputCvm() {
        return outputCvm;
    }

    public void setOutputCvm(ContactlessCvm outputCvm) {
        this.outputCvm = outputCvm;
    }

    /**
     * Returns the stored array itself rather than a copy, so writes into it change this object.
     */
    public int[] getCvm() {
        return cvm;
    }

    public void setCvm(int[] cvm) {
        this.cvm = cvm;
    }

    public int[] getNeedOnline() {
        return needOnline;
    }

    public void setNeedOnline(int[] needOnline) {
        this.needOnline = needOnline;
    }

    public ContactlessApplicationType getContactlessApplicationType() {
        return contactlessApplicationType;
    }

    public void setContactlessApplicationType(ContactlessApplicationType contactlessApplicationType) {
        this.contactlessApplicationType = contactlessApplicationType;
    }

    public int[] getCanRemoveCard() {
        return canRemoveCard;
    }

    public void setCanRemoveCard(int[] canRemoveCard) {
        this.canRemoveCard = canRemoveCard;
    }

    public ContactlessSelectApplicationCode getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(ContactlessSelectApplicationCode applicationCode) {
        this.applicationCode = applicationCode;
    }
}
