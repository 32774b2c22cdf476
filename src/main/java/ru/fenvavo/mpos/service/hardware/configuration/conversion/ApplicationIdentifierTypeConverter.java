/*
 * Maps an application identifier type to the reader-layer enum by looking it up through its code.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifierType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

public class ApplicationIdentifierTypeConverter implements Converter<ApplicationIdentifierType, AppIdTypeConv> {

    @Override
    public AppIdTypeConv convert(ApplicationIdentifierType source) {
        // A null source throws here, because getCode is called on it directly.
        return AppIdTypeConv.getByCode(source.getCode());
    }

}
