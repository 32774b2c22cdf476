/*
 * Holds the state of one contactless card session: the chosen application type and select code,
 * the resolved verification method, and four single-element int arrays. The arrays have the same
 * shape as the int[] path, canRemoveCard, cvm and needOnline parameters of
 * ContactlessManager.preCvm and complete. This lets a caller pass the arrays held here to those
 * methods and read them afterwards.
 */
package ru.fenvavo.asinalib.helper.contactless.data;

import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.asinalib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.asinalib.helper.contactless.manager.ContactlessCvm;

public class ContactlessData {
    private ContactlessApplicationType contactlessApplicationType;
    private ContactlessSelectApplicationCode applicationCode;
    private ContactlessCvm outputCvm;
    /**
     * Each array starts as {0}. The getters return the array itself, not a copy, so writing index
     * 0 through a getter changes this object.
     */
    private int[] path = {0};
    private int[] canRemoveCard = {0};
    private int[] cvm = {0};
    private int[] needOnline = {0};

    public ContactlessCvm getOutputCvm() {
        return outputCvm;
    }

    public void setOutputCvm(ContactlessCvm outputCvm) {
        this.outputCvm = outputCvm;
    }

    public int[] getCvm() {
        return cvm;
    }

    /**
     * After the array is replaced, anyone holding the old array no longer sees later changes here.
     */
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

    public void setContactlessApplicationType(ContactlessApplicationType applicationType) {
        this.contactlessApplicationType = applicationType;
    }

    public int[] getPath() {
        return path;
    }

    public void setPath(int[] path) {
        this.path = path;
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
