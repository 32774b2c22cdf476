/*
 * Wraps a single formatted text span as a String item; getType reports String.
 */
package ru.fenvavo.aisinoprinterlib.template;

import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

public final class StringCheckObject extends BaseCheckObject {

    private final StringSpan stringSpan;

    public StringCheckObject(StringSpan stringSpan) {
        this.stringSpan = stringSpan;
    }

    public StringSpan getStringSpan() {
        return stringSpan;
    }

    @Override
    public PrintedCheckObject getType() {
        return PrintedCheckObject.String;
    }

    @Override
    public String toString() {
        return "StringCheckObject{" +
                "stringSpan=" + stringSpan +
                '}';
    }
}
