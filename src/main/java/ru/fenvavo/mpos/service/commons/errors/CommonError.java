/*
 * Error subtype whose only added behaviour is reporting ErrorType.COMMON_ERROR; the enum value and
 * comment go unchanged to the base constructor.
 */
package ru.fenvavo.mpos.service.commons.errors;

import ru.fenvavo.mpos.service.commons.Error;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.data.ErrorType;

public class CommonError extends Error {
    public CommonError(ErrorEnum errorEnum, String comment) {
        super(errorEnum, comment);
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.COMMON_ERROR;
    }
}
