/*
 * Template element that wraps one StringSpan of styled text; getType() reports String.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.template;

public final class StringCheckObject extends BaseCheckObject{

    private final StringSpan stringSpan;

    /**
     * There is no null check, so a null span is stored as is.
     */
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

}
