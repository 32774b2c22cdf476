/*
 * A one-way nullable converter that turns a library ErrorEnumInterface into the service-side
 * ErrorEnumInterfaceConv.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public class ErrorEnumInterfaceConverter extends NullableConverter<ErrorEnumInterface, ErrorEnumInterfaceConv> {
    @Override
    public ErrorEnumInterfaceConv convertForward(ErrorEnumInterface errorEnumInterface) {
        // Delegates to ErrorEnumInterfaceConverterDuo.backward, so the result is a delegating view
        // over the library error.
        return new ErrorEnumInterfaceConverterDuo().backward(errorEnumInterface);
    }
}
