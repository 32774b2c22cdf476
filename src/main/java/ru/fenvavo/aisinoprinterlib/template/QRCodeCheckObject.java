/*
 * Describes one QR code to print: the value to encode, a size and an alignment, all final and set
 * once. getType reports QRCode, and no value is checked for range or null.
 */
package ru.fenvavo.aisinoprinterlib.template;

public final class QRCodeCheckObject extends BaseCheckObject {

    private final int size;
    private final String value;
    private final Align alignment;

    /**
     * Arguments come in the order alignment, size, value, which differs from the field order.
     */
    public QRCodeCheckObject(Align alignment, int size, String value) {
        this.size = size;
        this.value = value;
        this.alignment = alignment;

    }

    public int getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }

    public Align getAlignment() {
        return alignment;
    }

    @Override
    public PrintedCheckObject getType() {
        return PrintedCheckObject.QRCode;
    }

    @Override
    public String toString() {
        return "QRCodeCheckObject{" +
                "size=" + size +
                ", value='" + value + '\'' +
                ", alignment=" + alignment +
                '}';
    }
}
