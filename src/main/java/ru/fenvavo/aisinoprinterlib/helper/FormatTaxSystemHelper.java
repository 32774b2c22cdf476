/*
 * Turns a tax-system value into display text from the message dictionary, for use on printed
 * documents. Each listed constant has its own message key, and callers must be ready for a null
 * result.
 */
package ru.fenvavo.aisinoprinterlib.helper;

import ru.fenvavo.aisinoprinterlib.dictionary.Dictionary;
import ru.fenvavo.aisinoprinterlib.dictionary.Message;
import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;

public class FormatTaxSystemHelper {

    public static String getTaxationFormText(TaxSystem taxSystem) {
        // A null input gives null, not an exception.
        if (taxSystem == null) return null;
        switch (taxSystem) {
            case Imputed_income:
                return Dictionary.getString(Message.TaxSystemImputedIncome);
            case Agricultural:
                return Dictionary.getString(Message.TaxSystemAgricultural);
            case Simple:
                return Dictionary.getString(Message.TaxSystemSimple);
            case Patent:
                return Dictionary.getString(Message.TaxSystemPatent);
            case Simple_minus_expense:
                return Dictionary.getString(Message.TaxSystemSimpleMinusExpense);
            case Common:
                return Dictionary.getString(Message.TaxSystemCommon);
            // Any constant not listed above also yields null.
            default:
                return null;
        }
    }
}
