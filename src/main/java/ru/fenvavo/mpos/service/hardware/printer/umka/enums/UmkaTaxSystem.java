/*
 * Gives each tax system an integer code through EnumWithCode, and every code is a distinct power
 * of two, from 0x01 to 0x20.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;

public enum UmkaTaxSystem implements RefactorUtils.EnumWithCode<Integer> {
    Common(0x01),
    SimplifiedIncome(0x2),
    SimplifiedIncomeMinusExpense(0x4),
    UnitedTaxOnImputedIncome(0x8),
    UnitedAgriculturalTax(0x10),
    Patent(0x20);

    /**
     * Kept as int and boxed by getCode to satisfy EnumWithCode<Integer>.
     */
    private int code;

    UmkaTaxSystem(int code) {
        this.code = code;
    }

    @Override
    public Integer getCode() {
        return code;
    }
}
