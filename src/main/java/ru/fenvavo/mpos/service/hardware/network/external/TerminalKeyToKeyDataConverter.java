/*
 * Converts a network TerminalKey into the configuration's KeyData, copying value and check value
 * and mapping the type through TerminalKeyTypeToKeyTypeConverter.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;

public class TerminalKeyToKeyDataConverter extends NullableConverter<TerminalKey, KeyData> {
    @Override
    protected KeyData convertForward(TerminalKey elem) {
        // An Unknown key type makes the nested converter throw, so the whole conversion fails.
        return new KeyData(elem.getTerminalKeyValue(),
                elem.getTerminalKeyCheckValue(), (new TerminalKeyTypeToKeyTypeConverter()).convertForward(elem.getTerminalKeyType()));
    }
}
