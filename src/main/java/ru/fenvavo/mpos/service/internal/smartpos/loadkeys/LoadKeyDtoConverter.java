/*
 * Maps the internal key-loading DTO to the external LoadKeyDto of the same simple name, which is
 * why the external type is written fully qualified. The convertForward override copies the card
 * reader type unchanged and converts the terminal key with a new TerminalKeyConverter on every
 * call.
 */
package ru.fenvavo.mpos.service.internal.smartpos.loadkeys;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyConverter;

public class LoadKeyDtoConverter
        extends NullableConverter<LoadKeyDto, ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto> {
    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto convertForward(LoadKeyDto source) {
        ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto loadKeyDto;
        loadKeyDto = new ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto(
                source.getCardReaderType(),
                new TerminalKeyConverter().convert(source.getTerminalKey())
        );
        return loadKeyDto;
    }
}
