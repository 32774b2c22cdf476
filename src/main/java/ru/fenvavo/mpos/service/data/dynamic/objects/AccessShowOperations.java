/*
 * Holds two flags that say whether refund and reversal operations may be shown. It is built empty,
 * from a two-character permission code, or from two nullable Booleans, and neither flag can change
 * after construction.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

public class AccessShowOperations implements Serializable {
    private boolean isAccessRefund;
    private boolean isAccessReversal;

    public AccessShowOperations() {
        this.isAccessRefund = false;
        this.isAccessReversal = false;
    }

    public AccessShowOperations(String permissionCode) {
        // The first character sets refund and the second sets reversal, so "10" gives refund true
        // and reversal false; a null code throws NullPointerException from the String switch.
        switch (permissionCode) {
            case "00":
                isAccessRefund = false;
                isAccessReversal = false;
                break;
            case "01":
                isAccessRefund = false;
                isAccessReversal = true;
                break;
            case "10":
                isAccessRefund = true;
                isAccessReversal = false;
                break;
            case "11":
                isAccessRefund = true;
                isAccessReversal = true;
                break;
            default:
                isAccessRefund = false;
                isAccessReversal = false;
        }
    }

    public AccessShowOperations(Boolean isAccessRefund, Boolean isAccessReversal) {
        // A null argument counts as false for its flag.
        this.isAccessRefund = null != isAccessRefund ? isAccessRefund : false;
        this.isAccessReversal = null != isAccessReversal ? isAccessReversal : false;
    }

    public boolean isAccessRefund() {
        return isAccessRefund;
    }


    public boolean isAccessReversal() {
        return isAccessReversal;
    }

}
