/*
 * Maps accounting-subject constants to and from the string codes "1" to "13". getByCode scans
 * values() in declaration order and returns the first constant whose code equals the input.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

import java.io.Serializable;

public enum AccountingSubject implements Serializable {
    PRODUCT               ("1") ,
    EXCISABLE          ("2"),
    WORK             ("3"),
    SERVICE          ("4"),
    BET              ("5"),
    WIN_BET         ("6"),
    LOTTERY        ("7"),
    WIN_LOTTERY         ("8"),
    GRANTING         ("9"),
    PREPAYMENT    ("10"),
    REWARD            ("11"),
    COMPOUND          ("12"),
    OTHER             ("13");

    private String code;

    AccountingSubject(String code){
        this.code = code;
    }

    /**
     * The match is an exact string comparison, so "01" or " 1" does not match. An unmatched or
     * null code falls back to PRODUCT, because String.equals(null) is false.
     */
    public static AccountingSubject getByCode(String code) {
        for(AccountingSubject paymentObject : values()){
            if(paymentObject.getCode().equals(code))
                return paymentObject;
        }
        return PRODUCT;
    }

    public String getCode() {
        return code;
    }
}
