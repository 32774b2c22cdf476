/*
 * Text alignment options, each carrying an integer 0, 1 or 2 that getAlign returns.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum  Align {

    ALIGN_LEFT(0),

    ALIGN_CENTER(1),

    ALIGN_RIGHT(2);

    private int align;

    Align(int align) {
        this.align = align;
    }

    public int getAlign() {
        return align;
    }
}
