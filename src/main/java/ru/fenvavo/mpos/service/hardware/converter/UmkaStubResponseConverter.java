/*
 * Response converter that ignores the response and always returns null, so its callers get no
 * check data.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public class UmkaStubResponseConverter implements UmkaResponseConverter {
    @Override
    public InformationCheckData convert(Response response) {
        return null;
    }
}
