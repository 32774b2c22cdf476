/*
 * Two discount kinds: a currency amount or a percentage.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum DiscountType {

    Currency,
    Percent
}
