/*
 * Turns the result string of a MappedException into a decimal code string by way of ResultCode.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;

public class ExceptionParser {

    public String parseResultCode(MappedException exception) {
        ResultCode resultCode = ResultCode.fromStringCode(exception.getResultString());
        // Returns null when the string maps to nothing or to UNKNOWN. Otherwise it returns the
        // enum's int code written in decimal.
        return (resultCode == null || resultCode == ResultCode.UNKNOWN) ? null : Integer.toString(resultCode.getCode());
    }
}
