/*
 * Maps each correction type to its numeric code, 0 or 1, exposed through the shared code
 * interface.
 */
package ru.fenvavo.aisinoprinterlib.dto.data;

import ru.fenvavo.aisinoprinterlib.utils.RefactorUtils;

/**
 * Тип коррекции: 0 – самостоятельно, 1 – по предписанию
 */
public enum CorrectionType implements RefactorUtils.EnumWithCode<Integer> {
    INDEPENDENTLY(0),
    PRESCRIBED(1);

    private int code;

    CorrectionType(int code) {
        this.code = code;
    }

    @Override
    public Integer getCode() {
        return code;
    }
}
