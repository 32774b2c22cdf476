/*
 * Font size options with hex values 0x12, 0x18 and 0x1E, that is 18, 24 and 30 in decimal,
 * returned by getFontSize.
 */
package ru.fenvavo.aisinoprinterlib.enums;

public enum FontSize {

    SMALL_SIZE(0x12),

    NORMAL_SIZE(0x18),

    BIG_SIZE(0x1E);

    private int fontSize;

    FontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }
}
