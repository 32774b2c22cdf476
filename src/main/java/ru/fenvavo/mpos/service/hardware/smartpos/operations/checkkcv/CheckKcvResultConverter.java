/*
 * Turns the card reader library's KCV check data into the external CheckKcvResult, carrying over
 * only the correctness flag. SmartposOperationCheckKcv calls convert() on a new instance for each
 * successful check.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult;

public class CheckKcvResultConverter extends NullableConverter<CheckKcvResultDataConv, CheckKcvResult> {

    @Override
    protected CheckKcvResult convertForward(CheckKcvResultDataConv data) {
        // The flag is passed through unchanged, so whatever isKcvCorrect() reports becomes the
        // result.
        return new CheckKcvResult(data.isKcvCorrect());
    }
}
