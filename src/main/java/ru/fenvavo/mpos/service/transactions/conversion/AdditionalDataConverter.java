/*
 * Turns VirtualPinKeyboardData into the reader library's AdditionalDataConv. It hands the virtual
 * PIN keyboard parameters to the AdditionalDataConv.Builder constructor and builds; nothing else
 * of the input is read.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;

/**
 * Passes the virtual PIN keyboard's parameters on to the card reader as its additional data.
 */
public class AdditionalDataConverter extends NullableConverter<VirtualPinKeyboardData, AdditionalDataConv> {

    @Override
    protected AdditionalDataConv convertForward(VirtualPinKeyboardData data) {
        // The argument is dereferenced without a check, so it must not be null here.
        return new AdditionalDataConv.Builder(data.getVirtualPinKeyboardParameters()).build();
    }
}
