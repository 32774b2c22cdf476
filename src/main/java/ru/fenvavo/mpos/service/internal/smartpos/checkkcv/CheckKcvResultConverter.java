/*
 * Copies the kcv check flag from the hardware-layer CheckKcvResult into the service-level class of
 * the same simple name, hence the fully qualified source type.
 */
package ru.fenvavo.mpos.service.internal.smartpos.checkkcv;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class CheckKcvResultConverter extends NullableConverter<ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult,
        CheckKcvResult> {

    @Override
    protected CheckKcvResult convertForward(ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult checkKcvResult) {
        return new CheckKcvResult(
                checkKcvResult.isKcvCorrect()
        );
    }
}
