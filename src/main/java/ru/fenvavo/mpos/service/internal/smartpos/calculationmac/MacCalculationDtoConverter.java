/*
 * Maps the service-level mac calculation request to the hardware-layer MacCalculationDto; that
 * type is written fully qualified because both classes share a simple name.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class MacCalculationDtoConverter extends NullableConverter<MacCalculationDto,
        ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto convertForward(
            MacCalculationDto macCalculationDto) {

     // Arguments go positionally as reader type, data, key, kcv, so swapping two String arguments
     // would still compile but pass the wrong value.
     return new ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto(
             macCalculationDto.getCardReaderType(),
             macCalculationDto.getDataToMac(),
             macCalculationDto.getMacKey(),
             macCalculationDto.getKcv()
        );
    }
}
