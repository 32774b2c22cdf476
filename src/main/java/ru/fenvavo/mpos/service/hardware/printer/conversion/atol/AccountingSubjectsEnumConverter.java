/*
 * Maps the application's accounting subject enum onto the fiscal printer library's subject enum by
 * matching constant names, for thirteen subjects from BET to WORK.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.AccountingSubject;

/*
 Предмет расчета
 */

public class AccountingSubjectsEnumConverter {

    /**
     * Static and package-private, so only code in this package can call it, with no instance and
     * outside the Converter interface the other converters implement. Null input and any constant
     * without a case both return null, so callers must accept a missing subject.
     */
    static AccountingSubject convert(ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject
                                             accountingSubjectEnum) {

        if (accountingSubjectEnum == null) return null;

        switch (accountingSubjectEnum) {

            case BET:
                return AccountingSubject.BET;
            case COMPOUND:
                return AccountingSubject.COMPOUND;
            case EXCISABLE:
                return AccountingSubject.EXCISABLE;
            case GRANTING:
                return AccountingSubject.GRANTING;
            case LOTTERY:
                return AccountingSubject.LOTTERY;
            case OTHER:
                return AccountingSubject.OTHER;
            case PREPAYMENT:
                return AccountingSubject.PREPAYMENT;
            case PRODUCT:
                return AccountingSubject.PRODUCT;
            case REWARD:
                return AccountingSubject.REWARD;
            case SERVICE:
                return AccountingSubject.SERVICE;
            case WIN_BET:
                return AccountingSubject.WIN_BET;
            case WIN_LOTTERY:
                return AccountingSubject.WIN_LOTTERY;
            case WORK:
                return AccountingSubject.WORK;

        }

        return null;

    }

}
