/*
 * Wraps the encrypted data from an Aisino custom-session-key encryption command result in the
 * library's own result type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.customkeyencryption;

import ru.fenvavo.aisino_common.command.results.EncryptByCustomSessionKeyCommandResultData;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptByCustomSessionKeyResultData;

public class AisinoEncryptByCustomKeyResultDataConverter extends NullableConverter<EncryptByCustomSessionKeyCommandResultData,
        EncryptByCustomSessionKeyResultData> {

    @Override
    protected EncryptByCustomSessionKeyResultData convertForward(EncryptByCustomSessionKeyCommandResultData data) {
        // Only the encrypted data is read from the command result.
        return new EncryptByCustomSessionKeyResultData(data.getEncryptedData());
    }
}
