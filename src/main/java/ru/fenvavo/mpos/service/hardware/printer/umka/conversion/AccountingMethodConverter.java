/*
 * Maps the printer-settings AccountingMethod to the printer DTO AccountingMethod, passing a null
 * input straight through as null.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.AccountingMethod;

public class AccountingMethodConverter implements Converter<AccountingMethod, ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingMethod> {
    @Override
    public ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingMethod convert(AccountingMethod accountingMethod) {
        if (accountingMethod == null) {
            return null;
        }
        switch (accountingMethod) {
            case PREPAYMENT:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingMethod.PREPAYMENT;
            // Every constant other than PREPAYMENT, including any added later, falls to
            // FULL_PAYMENT, so a non-null input never throws.
            default:
                return ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingMethod.FULL_PAYMENT;
        }
    }
}
