/*
 * Maps the application's TaxSystem one to one onto the UmkaTaxSystem used by the device;
 * ExternalTaxSystemConverter performs the inverse.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class TaxSystemConverter extends NullableConverter<TaxSystem, UmkaTaxSystem> {

    @Override
    public UmkaTaxSystem convertForward(TaxSystem taxSystem) {
        switch (taxSystem) {
            case Common:
                return UmkaTaxSystem.Common;
            case Simple:
                return UmkaTaxSystem.SimplifiedIncome;
            case Simple_minus_expense:
                return UmkaTaxSystem.SimplifiedIncomeMinusExpense;
            case Imputed_income:
                return UmkaTaxSystem.UnitedTaxOnImputedIncome;
            case Agricultural:
                return UmkaTaxSystem.UnitedAgriculturalTax;
            case Patent:
                return UmkaTaxSystem.Patent;
            default:
                // An unlisted TaxSystem is rejected with IllegalArgumentException, carrying the
                // same message as the reverse converter, so both directions fail the same way.
                throw new IllegalArgumentException("Illegal taxation system");
        }
    }

}
