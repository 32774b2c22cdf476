/*
 * Maps the service-side AdditionalDataConv to the library's AdditionalData. Only the virtual
 * keyboard style is passed into the builder, and a null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;

public class AdditionalDataConverter implements Converter<AdditionalDataConv, AdditionalData> {

    @Override
    public AdditionalData convert(AdditionalDataConv from) {
        return from != null ? new AdditionalData.Builder(from.getVirtualKeyboardStyle()).build() : null;
    }
}
