/*
 * Common type for converters that turn an Umka `Response` into `InformationCheckData`, implemented
 * by this package's transaction, Z-report and stub converters.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;

public interface UmkaResponseConverter extends Converter<Response, InformationCheckData> {
}
