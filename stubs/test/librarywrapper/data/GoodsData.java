/*
 * Stand-in for the Shtrih-M printer wrapper library (test.librarywrapper). Only the members the
 * app calls; ShtrihModule does the printing (see its settings).
 */
package test.librarywrapper.data;

/** One position: price in major units, name, whole quantity. */
public class GoodsData {
    private final double price;
    private final String name;
    private final int quantity;

    public GoodsData(double price, String name, int quantity) {
        this.price = price;
        this.name = name;
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
