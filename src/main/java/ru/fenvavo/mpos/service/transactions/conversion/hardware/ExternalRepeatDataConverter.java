/*
 * Turns ExternalRepeatData into the printer's InternalRepeatData: the number of the document to
 * reprint, plus the stub data converted by PrinterDataConversions.stubData.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;

/**
 * A copy of a fiscal document (by its number), for the printer. The attempt number is kept for
 * the printers that need it.
 */
public class ExternalRepeatDataConverter extends NullableConverter<ExternalRepeatData, InternalRepeatData> {

    /**
     * Print attempt number set at construction.
     */
    private final int repeatsNumber;

    public ExternalRepeatDataConverter(int repeatsNumber) {
        this.repeatsNumber = repeatsNumber;
    }

    @Override
    protected InternalRepeatData convertForward(ExternalRepeatData data) {
        return new InternalRepeatData.Builder()
                .docNumber(data.getDocNumber())
                .stubData(PrinterDataConversions.stubData(data.getStubData()))
                .build();
    }
}
