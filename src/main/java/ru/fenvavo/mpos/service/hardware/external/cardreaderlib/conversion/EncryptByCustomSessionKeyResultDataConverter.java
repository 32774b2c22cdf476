/*
 * Maps the library's custom session key encryption result back into the service-side conv type,
 * carrying only the encrypted data.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyResultData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;

public class EncryptByCustomSessionKeyResultDataConverter extends NullableConverter<EncryptByCustomSessionKeyResultData, EncryptByCustomSessionKeyResultDataConv> {

    @Override
    protected EncryptByCustomSessionKeyResultDataConv convertForward(EncryptByCustomSessionKeyResultData encryptByCustomSessionKeyResultData) {
        // No null check happens in this method, so the input is dereferenced directly.
        return new EncryptByCustomSessionKeyResultDataConv(encryptByCustomSessionKeyResultData.getEncryptedData());
    }

}
