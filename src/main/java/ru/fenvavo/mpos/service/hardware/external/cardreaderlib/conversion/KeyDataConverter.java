/*
 * Converts key material between the service configuration's KeyData and the library's
 * TerminalKeyData in both directions, translating the key type with KeyTypeConverter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.converter.KeyTypeConverter;

public class KeyDataConverter extends NullableConverterDuo<KeyData, TerminalKeyData> {

    @Override
    protected TerminalKeyData convertForward(KeyData keyData) {
        // Argument order differs between the two types: TerminalKeyData takes type, key and kcv,
        // while KeyData takes key, kcv and type.
        return new TerminalKeyData(
                new KeyTypeConverter().forward(keyData.getKeyType()),
                keyData.getKey(),
                keyData.getKcv()
        );
    }

    @Override
    protected KeyData convertBackward(TerminalKeyData terminalKeyData) {
        // This is the reverse of convertForward, with the key type run through
        // KeyTypeConverter.backward on a newly created converter.
        return new KeyData(
                terminalKeyData.getKey(),
                terminalKeyData.getKcv(),
                new KeyTypeConverter().backward(terminalKeyData.getTerminalKeyType())
        );
    }

}
