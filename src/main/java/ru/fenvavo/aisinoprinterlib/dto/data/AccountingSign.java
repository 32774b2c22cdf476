/*
 * Maps each accounting sign to its numeric code, exposed through the shared code interface.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import ru.fenvavo.aisinoprinterlib.utils.RefactorUtils;

/**
 * Возможные значения:
 * 1 – приход;
 * 3 – расход.
 */
public enum AccountingSign implements RefactorUtils.EnumWithCode<Integer>{
    INCOMING(1),
    WITHDRAWAL(3);

    private int code;

    AccountingSign(int code) {
        this.code = code;
    }

    /**
     * Boxes the int code to match the interface's Integer type parameter.
     */
    @Override
    public Integer getCode() {
        return code;
    }
}
