/*
 * Taxation system constants whose codes are distinct single bits from 1 to 0x20, so several can be
 * combined into one mask with bitwise OR.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TaxSystem {

    Common(0x00000001),
    Simple(0x00000002),
    Simple_minus_expense(0x00000004),
    Imputed_income(0x00000008),
    Agricultural(0x00000010),
    Patent(0x00000020);

    private int code;

    TaxSystem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
