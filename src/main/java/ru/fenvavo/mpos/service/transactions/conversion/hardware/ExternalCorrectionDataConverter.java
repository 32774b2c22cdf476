/*
 * Turns an ExternalCorrectionData into the printer's InternalCorrectionData. It translates the
 * transactions-side CorrectionType and AccountingSign enums into the printer-side ones through
 * their numeric codes, and reuses PrinterDataConversions for the stub data and the amount.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.AccountingSign;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.CorrectionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;

/**
 * A correction check, for the printer: correction type and accounting sign (by their codes),
 * amount, tax rate and system, the correcting document and the stub data, with the print attempt
 * number.
 */
public class ExternalCorrectionDataConverter extends NullableConverter<ExternalCorrectionData, InternalCorrectionData> {

    /**
     * Print attempt number fixed at construction and handed to every
     * InternalCorrectionData.Builder this instance creates.
     */
    private final int repeatsNumber;

    public ExternalCorrectionDataConverter(int repeatsNumber) {
        this.repeatsNumber = repeatsNumber;
    }

    @Override
    protected InternalCorrectionData convertForward(ExternalCorrectionData data) {
        return new InternalCorrectionData.Builder(repeatsNumber)
                .stubData(PrinterDataConversions.stubData(data.getStubData()))
                .taxSystem(data.getTaxSystem())
                .correctionType(data.getCorrectionType() != null
                        ? CorrectionType.getByCode(data.getCorrectionType().getCode()) : null)
                .accountingSign(data.getAccountingSign() != null
                        ? AccountingSign.getByCode(data.getAccountingSign().getCode()) : null)
                .currencyAmount(PrinterDataConversions.currencyAmount(data.getCurrencyAmount()))
                .docNumber(data.getDocNumber())
                .docDate(data.getDocDate())
                .docDescription(data.getDocDescription())
                .cash(data.isCash())
                .taxRate(data.getTaxRate())
                .build();
    }
}
