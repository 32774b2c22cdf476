/*
 * Describes one purchased item as plain values: amount, name, quantity, goods code, unit name and
 * a purchase currency exponent. All of them are set once in the constructor and only read
 * afterwards, since there are no setters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings("unused")
public class GoodsDataConv {

    /**
     * A whole-number amount. This class never scales it, so any use of exponent to place a decimal
     * point happens in the code that reads this object.
     */
    private long amount;
    private String name;
    /**
     * An int, so a fractional quantity of a unit cannot be held here; nothing rejects zero or
     * negative values.
     */
    private int quantity;
    private String codeGoods;
    private String unit;
    private int exponent;

    public GoodsDataConv(final long amount,            /*Amount                                  */
                         final String name,            /*Product name                            */
                         final int quantity,           /*Quantity                                */
                         final String codeGoods,       /*Products codes                          */
                         final String unit,            /*Unit of measure name                    */
                         final int exponent) {         /*Product purchase currency exponent      */
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
        this.codeGoods = codeGoods;
        this.unit = unit;
        this.exponent = exponent;
    }

    public int getExponent() {
        return exponent;
    }

    public long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCodeGoods() {
        return codeGoods;
    }

    public String getUnit() {
        return unit;
    }
}
