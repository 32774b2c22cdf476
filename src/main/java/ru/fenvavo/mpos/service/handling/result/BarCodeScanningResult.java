/*
 * Result holding only a type and description; its resultCode, error data and data stay null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class BarCodeScanningResult extends BaseResult {

    public BarCodeScanningResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
