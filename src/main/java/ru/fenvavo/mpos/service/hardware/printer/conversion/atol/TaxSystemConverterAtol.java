/*
 * Turns the app's taxation system into the printer library's constant. Imputed income,
 * agricultural and the two simplified systems get the library's longer names, while Common and
 * Patent keep theirs. InternalProductAndTransactionDataConverterAtol calls convert on it for each
 * receipt.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;

public class TaxSystemConverterAtol extends NullableConverter<TaxSystem, m4bank.ru.fiscalprinterlibrary.enums.TaxSystem> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.enums.TaxSystem convertForward(TaxSystem source) {
        // If a null source ever reached this switch, it would throw NullPointerException; a
        // constant with no case here throws IllegalArgumentException.
        switch (source) {
            case Common:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.Common;
            case Imputed_income:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.UnitedTaxOnImputedIncome;
            case Agricultural:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.UnitedAgriculturalTax;
            case Simple:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.SimplifiedIncome;
            case Simple_minus_expense:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.SimplifiedIncomeMinusExpense;
            case Patent:
                return m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.Patent;
            default:
                throw new IllegalArgumentException("Illegal taxation system");
        }
    }
}
