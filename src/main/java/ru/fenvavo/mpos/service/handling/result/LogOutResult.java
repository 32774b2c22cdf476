/*
 * Result of logging out, holding a type and an optional description; resultCode stays null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class LogOutResult extends BaseResult {

    public LogOutResult(ResultType resultType) {
        super(resultType, null);
    }

    public LogOutResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
