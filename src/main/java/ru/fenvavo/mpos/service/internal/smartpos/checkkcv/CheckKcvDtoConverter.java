/*
 * Builds the hardware-layer CheckKcvDto from the service-level one, copying reader type, kcv and
 * key value and converting both key types through KeyTypeConverter.
 */
package ru.fenvavo.mpos.service.internal.smartpos.checkkcv;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class CheckKcvDtoConverter extends NullableConverter<CheckKcvDto,
        ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto convertForward(CheckKcvDto checkKcvDto) {
        // One converter instance serves both the key type and the master key type arguments below.
        KeyTypeConverter keyTypeConverter = new KeyTypeConverter();
        // Arguments go positionally as reader type, kcv, key type, key value, master key type.
        return new ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto(
                checkKcvDto.getCardReaderType(),
                checkKcvDto.getKcv(),
                keyTypeConverter.convert(checkKcvDto.getKeyType()),
                checkKcvDto.getKeyValue(),
                keyTypeConverter.convert(checkKcvDto.getMasterKeyType())
        );
    }

}
