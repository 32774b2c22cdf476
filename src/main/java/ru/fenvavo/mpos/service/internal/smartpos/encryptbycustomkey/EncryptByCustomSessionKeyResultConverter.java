/*
 * Turns the card reader library's EncryptByCustomSessionKeyResultDataConv into the service-level
 * result by copying its encrypted data string. Unlike the mac and kcv result converters, its
 * source comes from the hardware external cardreaderlib package, not a smartpos operations class.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;

public class EncryptByCustomSessionKeyResultConverter extends NullableConverter<EncryptByCustomSessionKeyResultDataConv,
        EncryptByCustomSessionKeyResult> {

    @Override
    protected EncryptByCustomSessionKeyResult convertForward(EncryptByCustomSessionKeyResultDataConv encryptByCustomSessionKeyResultDataConv) {
        return new EncryptByCustomSessionKeyResult(
                encryptByCustomSessionKeyResultDataConv.getEncryptedData()
        );
    }

}
