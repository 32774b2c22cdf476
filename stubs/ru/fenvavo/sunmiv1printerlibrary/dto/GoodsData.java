/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary.dto;

/** One position: price in major units, name, whole quantity and VAT rate in percent. */
public class GoodsData {
    private final Double price;
    private final String name;
    private final int quantity;
    private final int vat;

    public GoodsData(Double price, String name, int quantity, int vat) {
        this.price = price;
        this.name = name;
        this.quantity = quantity;
        this.vat = vat;
    }

    public Double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getVat() {
        return vat;
    }
}
