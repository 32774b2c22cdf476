/*
 * Two constants; name() gives "Percent" or "Currency" exactly as written here.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * How a goods item's discount is given: as a percentage or as an amount of money.
 */
public enum DiscountType {
    Percent,
    Currency
}
