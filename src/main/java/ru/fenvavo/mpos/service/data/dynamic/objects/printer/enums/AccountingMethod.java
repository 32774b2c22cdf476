package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * Prepayment versus full payment for a receipt line; the constants carry no code, so only the name
 * identifies each value.
 */
public enum AccountingMethod {
    PREPAYMENT, //prepayment
    FULL_PAYMENT //full payment
}
