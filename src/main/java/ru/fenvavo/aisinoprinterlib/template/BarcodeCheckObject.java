/*
 * Describes one barcode to print: the text to encode, its width and height, its alignment, and
 * whether the text is shown under it. All values are final and set once in the constructor, and
 * getType reports Barcode. Nothing here checks ranges or null, so the consumer gets the values
 * exactly as passed.
 */
package ru.fenvavo.aisinoprinterlib.template;

public final class BarcodeCheckObject extends BaseCheckObject {
    private final int width, height;
    private final String barcode;
    private final boolean showText;
    private final Align alignment;

    /**
     * The argument order is alignment, height, width, not width then height, so callers that swap
     * the two ints compile without error and print the wrong shape.
     */
    public BarcodeCheckObject(Align alignment, int height, int width, boolean showText, String barcode) {
        this.width = width;
        this.barcode = barcode;
        this.alignment = alignment;
        this.showText = showText;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getBarcode() {
        return barcode;
    }

    public boolean isShowText() {
        return showText;
    }

    public Align getAlignment() {
        return alignment;
    }

    @Override
    public PrintedCheckObject getType() {
        return PrintedCheckObject.Barcode;
    }

    @Override
    public String toString() {
        return "BarcodeCheckObject{" +
                "width=" + width +
                ", height=" + height +
                ", barcode='" + barcode + '\'' +
                ", showText=" + showText +
                ", alignment=" + alignment +
                '}';
    }
}
