/*
 * Maps each of the three alignments to a fixed integer code: Left is 0, Center is 1 and Right is
 * 2.
 */
package ru.fenvavo.aisinoprinterlib.template;

public enum Align {
    Left(0), Center(1), Right(2);
    private int code;

    Align(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
