/*
 * Converts the app's AccountingSubject to the Aisino library's AccountingSubject, turning each
 * constant into the one of the same name. Null input returns null. InternalGoodsConverterAisino
 * calls it once for every goods line.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingSubject;

public class InternalAccountingSubjectConverter
        implements Converter<AccountingSubject, ru.fenvavo.aisinoprinterlib.enums.AccountingSubject> {

    @Override
    public ru.fenvavo.aisinoprinterlib.enums.AccountingSubject convert(AccountingSubject instance) {
        if (instance == null) {
            return null;
        }
        // Twelve constants have their own case, each returning the library constant of the same
        // name. A constant added to the app enum needs a case here, or it lands in the default.
        switch (instance) {
            case BET: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.BET;
            }
            case COMPOUND: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.COMPOUND;
            }
            case EXCISABLE: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.EXCISABLE;
            }
            case GRANTING: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.GRANTING;
            }
            case LOTTERY: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.LOTTERY;
            }
            case OTHER: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.OTHER;
            }
            case PREPAYMENT: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.PREPAYMENT;
            }
            case REWARD: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.REWARD;
            }
            case SERVICE: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.SERVICE;
            }
            case WIN_BET: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.WIN_BET;
            }
            case WIN_LOTTERY: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.WIN_LOTTERY;
            }
            case WORK: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.WORK;
            }
            // PRODUCT and any constant not listed above both become PRODUCT, so a new subject
            // without its own case is sent as a product instead of failing.
            case PRODUCT:
            default: {
                return ru.fenvavo.aisinoprinterlib.enums.AccountingSubject.PRODUCT;
            }
        }
    }

}
