/*
 * Maps string codes to calculation methods, with FULL_PAYMENT as the fallback.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * Данные по предмету расчета - признак способа расчета
 */
public enum AccountingMethod {
    /**
     * Предоплата
     */
    PREPAYMENT("3"),
    /**
     * Полный расчет
     */
    FULL_PAYMENT("4");

    private String code;

    AccountingMethod(String code) {
        this.code = code;
    }

    /**
     * A null or unknown code, e.g. "5", never matches equals and returns FULL_PAYMENT; "3" returns
     * PREPAYMENT.
     */
    public static AccountingMethod getByCode(String code) {
        for (AccountingMethod accountingMethod : values()) {
            if (accountingMethod.getCode().equals(code))
                return accountingMethod;
        }
        return FULL_PAYMENT;
    }

    public String getCode() {
        return code;
    }
}
