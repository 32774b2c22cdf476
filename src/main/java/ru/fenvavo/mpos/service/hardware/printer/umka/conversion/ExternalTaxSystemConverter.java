/*
 * Translates the UmkaTaxSystem reported by the device back into the application's TaxSystem. Case
 * for case, it is the exact inverse of the mapping in TaxSystemConverter, so a value that makes
 * the round trip comes back unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class ExternalTaxSystemConverter extends NullableConverter<UmkaTaxSystem, TaxSystem> {

    @Override
    protected TaxSystem convertForward(UmkaTaxSystem externalTaxSystem) {
        switch (externalTaxSystem) {
            case Patent:
                return TaxSystem.Patent;
            case SimplifiedIncome:
                return TaxSystem.Simple;
            case UnitedAgriculturalTax:
                return TaxSystem.Agricultural;
            case UnitedTaxOnImputedIncome:
                return TaxSystem.Imputed_income;
            case SimplifiedIncomeMinusExpense:
                return TaxSystem.Simple_minus_expense;
            case Common:
                return TaxSystem.Common;
            default:
                // Reached for any UmkaTaxSystem constant without a case above; it fails with
                // IllegalArgumentException rather than picking a tax system.
                throw new IllegalArgumentException("Illegal taxation system");
        }
    }

}
