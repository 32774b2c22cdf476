/*
 * Wraps the printing template of an ExternalTemplateData unchanged into the printer's
 * InternalTemplateData.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

/**
 * A document printed from a template, for the printer.
 */
public class ExternalTemplateDataConverter extends NullableConverter<ExternalTemplateData, InternalTemplateData> {

    @Override
    protected InternalTemplateData convertForward(ExternalTemplateData data) {
        // Unlike the slip and fiscal conversions, no stub data, amount or attempt number is set
        // here.
        return new InternalTemplateData.Builder()
                .printingTemplate(data.getPrintingTemplate())
                .build();
    }
}
