/*
 * Wraps the library's KCV check result into CheckKcvResultDataConv, carrying only whether the KCV
 * is correct.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvResultDataConv;

public class CheckKcvResultDataConverter extends NullableConverter<CheckKcvResultData, CheckKcvResultDataConv> {

    @Override
    protected CheckKcvResultDataConv convertForward(CheckKcvResultData from) {
        return new CheckKcvResultDataConv(from.isKcvCorrect());
    }
}
