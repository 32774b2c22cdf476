/*
 * Turns each Umka callback into one FiscalPrinterOutputData and passes it to the
 * FiscalPrinterInternalHandler given at construction. Aisino print types are converted with
 * PrintingTypeConverter and receipt details with the Aisino check converter. Tax systems go
 * through a ListConverter that wraps ExternalTaxSystemConverter. Success results carry a data
 * payload and a null error; failure results carry a PrinterErrorData and a null payload.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ExternalPrinterInformationCheckConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.PrintingTypeConverter;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnReportPrintingZData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.mpos.service.hardware.printer.umka.conversion.ExternalTaxSystemConverter;
import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CheckingFiscalModuleResult;

public class PrinterCallbackReceiverUmkaImpl implements PrinterCallbackReceiverUmka {

    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverUmkaImpl(final FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onCompletePrinting(final TypePrint type, final InformationCheckData data) {
        // The receipt details may be null, because they are produced only for transaction or
        // repeat types when data is present.
        final PrinterInformationCheck printerInformationCheck = formPrinterInformationCheck(type, data);
        // The converted type is reused for both the payload and the result, so the two always
        // agree.
        final PrintingType printingType = new PrintingTypeConverter().convert(type);
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnCompletePrintingData(printingType, null, printerInformationCheck),
                PrinterReceiptListenerResult.COMPLETE_PRINTING,
                printingType)
        );
    }

    @Override
    public void onFiscalStatusReceived(final CheckingFiscalModuleResult fiscalModuleResult) {
        // A valid status yields EXIST_FISCAL_MODULE, with the module's tax systems converted to
        // TaxSystem. An invalid one yields a WITH_ERROR result tagged NOT_EXIST_FISCAL_MODULE that
        // has no error code. The flag is read again below, so on this branch it is always true.
        // fiscalModuleResult must be non-null.
        if (fiscalModuleResult.isFiscalStatusValid()) {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null,
                    new FiscalModuleStatusData(
                            PrintingType.GET_STATUS,
                            null,
                            null,
                            fiscalModuleResult.isFiscalStatusValid(),
                            convertTaxSystemList(fiscalModuleResult.getTaxSystems())),
                    PrinterReceiptListenerResult.EXIST_FISCAL_MODULE,
                    PrintingType.GET_STATUS)
            );
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                    new PrinterErrorData(null, ErrorCode.UNKNOWN, PrintingType.GET_STATUS),
                    null,
                    PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE,
                    PrintingType.GET_STATUS)
            );
        }
    }

    /**
     * A fresh converter pair is built on each call, and ListConverter applies
     * ExternalTaxSystemConverter to each element.
     */
    private List<TaxSystem> convertTaxSystemList(final List<UmkaTaxSystem> umkaTaxSystems) {

        final ExternalTaxSystemConverter innerConverter = new ExternalTaxSystemConverter();
        final ListConverter<UmkaTaxSystem, TaxSystem> converter = ListConverter.wrap(innerConverter);
        return converter.convertAll(umkaTaxSystems);
    }

    @Override
    public void onErrorPrinting(final PrinterErrorData printingResult) {
        // The caller supplies the whole error object, and it must be non-null because its printing
        // type is read to tag the result.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                printingResult,
                null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                printingResult.getPrintingType())
        );
    }

    @Override
    public void onReportPrintingZ() {
        // A finished Z-report is sent with an empty payload and a null printing type, whereas the
        // already-closed case below tags Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z, null)
        );
    }

    @Override
    public void onReportAlreadyClosed() {
        // Closing a shift that is already closed is reported as an error that carries the
        // REPORT_ALREADY_CLOSED description code and Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN, PrintingType.Z_REPORT),
                null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED, PrintingType.Z_REPORT));
    }

    private PrinterInformationCheck formPrinterInformationCheck(final TypePrint typePrint, final InformationCheckData informationCheckData) {
        // Null data returns before the switch, so a null typePrint is not dereferenced in that
        // case and the converter never sees null.
        if (null == informationCheckData) {
            return null;
        }
        // Four transaction types, including both repeat-last variants, get converted receipt
        // details; reports and every other type return null.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
            case REPEAT_LAST_FISCAL:
            case REPEAT_LAST_SUCCESSFUL_FISCAL:
                return new ExternalPrinterInformationCheckConverterAisino().convert(informationCheckData);
            default:
                return null;
        }

    }
}
