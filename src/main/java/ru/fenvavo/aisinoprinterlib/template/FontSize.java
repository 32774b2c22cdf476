/*
 * Names six preset font sizes by their numeric size (Min 10 up to Max 40) and keeps a lookup of a
 * coefficient for every integer size from 10 to 40. The coefficient grows with the size; for
 * example, 17 maps to 11.0 and 34 to 22.0. StringSpan clamps a size into this range before it asks
 * for the coefficient.
 */
package ru.fenvavo.aisinoprinterlib.template;

import android.util.SparseArray;

public enum FontSize {
    Min(10), Tiny(16), Small(20), Normal(22), Large(30), Max(40);
    /**
     * Keyed by integer size, so only whole sizes 10 to 40 have entries; built once when the enum
     * class loads.
     */
    private static SparseArray<Double> sizesMap = new SparseArray<Double>() {{
        put(10, 6.470588235294118D);
        put(11, 7.117647058823529D);
        put(12, 7.764705882352941D);
        put(13, 8.411764705882353D);
        put(14, 9.058823529411764D);
        put(15, 9.705882352941176D);
        put(16, 10.352941176470589D);
        put(17, 11.0);
        put(18, 11.647058823529411D);
        put(19, 12.294117647058824D);
        put(20, 12.941176470588236D);
        put(20, 12.941176470588236D);
        put(21, 13.588235294117647D);
        put(22, 14.235294117647058D);
        put(23, 14.882352941176471D);
        put(24, 15.529411764705882D);
        put(25, 16.176470588235293D);
        put(26, 16.823529411764707D);
        put(27, 17.470588235294116D);
        put(28, 18.11764705882353D);
        put(29, 18.764705882352942D);
        put(30, 19.41176470588235D);
        put(31, 20.058823529411764D);
        put(32, 20.705882352941178D);
        put(33, 21.352941176470587D);
        put(34, 22.0);
        put(35, 22.647058823529413D);
        put(36, 23.294117647058822D);
        put(37, 23.941176470588236D);
        put(38, 24.58823529411765D);
        put(39, 25.235294117647058D);
        put(40, 25.88235294117647D);
    }};

    private int code;

    FontSize(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A size with no entry makes get return null, and unboxing that null to double throws
     * NullPointerException, so clamp to 10–40 first. StringSpan.getMaxStringLength multiplies the
     * result by the size: for 22 it is (int)(14.235…×22) = 313.
     */
    public static double getFontCoef(int size) {
        return sizesMap.get(size);
    }
}
