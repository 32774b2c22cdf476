package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * These constants carry no code, so anything relying on ordinal() breaks if they are reordered.
 */
public enum TaxSystem {
    Common, //Common system
    Simple, //Simplified system (income)
    Simple_minus_expense, //Simplified system (income minus expense)
    Imputed_income, //Imputed income for single tax
    Agricultural, //Agricultural tax
    Patent //Patent tax
}
