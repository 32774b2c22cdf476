/*
 * Converts the service-level custom-key encryption request into the hardware-layer
 * EncryptByCustomKeyDto, copying reader type, data, derivation key and kcv and translating the
 * encryption type into an EncryptionByCustomSessionKeyAlgorithm.
 */
package ru.fenvavo.mpos.service.internal.smartpos.encryptbycustomkey;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyDto;

public class EncryptByCustomSessionKeyDtoConverter extends NullableConverter<EncryptByCustomSessionKeyDto,
        EncryptByCustomKeyDto> {

    @Override
    protected EncryptByCustomKeyDto convertForward(EncryptByCustomSessionKeyDto encryptByCustomSessionKeyDto) {
        // If the type converter throws IllegalArgumentException for an unmapped type, this whole
        // conversion fails and no DTO is built.
        return new EncryptByCustomKeyDto(
                encryptByCustomSessionKeyDto.getCardReaderType(),
                encryptByCustomSessionKeyDto.getDataToEncrypt(),
                encryptByCustomSessionKeyDto.getDerivationKey(),
                encryptByCustomSessionKeyDto.getKcv(),
                new EncryptionByCusstomSessionKeyAlgorithmTypeConverter()
                        .convert(encryptByCustomSessionKeyDto.getEncryptionType())
        );
    }
}
