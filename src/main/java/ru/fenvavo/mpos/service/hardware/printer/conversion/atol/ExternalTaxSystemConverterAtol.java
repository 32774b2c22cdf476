/*
 * Converts the fiscal printer library's tax system into the application's tax system enum as the
 * forward step of NullableConverter. The two simplified income systems map to Simple and
 * Simple_minus_expense. Agricultural and imputed income map to their own constants.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.TaxSystem;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class ExternalTaxSystemConverterAtol extends NullableConverter<TaxSystem,
        ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem> {

    @Override
    protected ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem convertForward(TaxSystem taxSystem) {
        // Default yields null, while a library constant with no case leaves the switch and raises
        // IllegalArgumentException.
        switch (taxSystem) {

            case Common:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Common;
            case SimplifiedIncome:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Simple;
            case SimplifiedIncomeMinusExpense:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Simple_minus_expense;
            case UnitedAgriculturalTax:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Agricultural;
            case UnitedTaxOnImputedIncome:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Imputed_income;
            case Patent:
                return ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem.Patent;
            case Default:
                return null;
        }

        throw new IllegalArgumentException("Illegal taxation system");

    }

}
