/*
 * Pairs three text sizes with the integer codes 1 to 3 and parses a code back into a size.
 */
package ru.fenvavo.mpos.service.miscellaneous;

public enum TextSize {
    SMALL(1), MEDIUM(2), BIG(3);

    private int sizeCode;

    TextSize(int sizeCode) {
        this.sizeCode = sizeCode;
    }

    public int getSizeCode() {
        return sizeCode;
    }

    public static TextSize parseSizeCode(int sizeCode) {
        switch(sizeCode) {
            case 1: {
                return SMALL;
            }
            case 2: {
                return MEDIUM;
            }
            case 3: {
                return BIG;
            }
            // Any other code, for example 0 or 4, falls back to SMALL instead of failing, so
            // parseSizeCode never returns null.
            default: {
                return SMALL;
            }
        }
    }
}
