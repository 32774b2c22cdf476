/*
 * Maps an external EncryptByCustomKeyResult into the card reader library's
 * EncryptByCustomSessionKeyResultDataConv, copying only the encrypted data string. It runs from
 * the external type to the library type, the reverse direction of CheckKcvResultConverter.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyResult;

public class EncryptByCustomKeyResultConverter extends NullableConverter<EncryptByCustomKeyResult, EncryptByCustomSessionKeyResultDataConv> {

    @Override
    protected EncryptByCustomSessionKeyResultDataConv convertForward(EncryptByCustomKeyResult encryptByCustomKeyResult) {
        return new EncryptByCustomSessionKeyResultDataConv(encryptByCustomKeyResult.getEncryptedData());
    }
}
