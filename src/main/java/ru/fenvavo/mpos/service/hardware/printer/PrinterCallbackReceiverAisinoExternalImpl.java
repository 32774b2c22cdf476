/*
 * Translates callbacks from the external printer library into FiscalPrinterOutputData events and
 * forwards each one to the FiscalPrinterInternalHandler given at construction. Every callback
 * makes one onResult call built from five parts: a ResultType, error data (only on failures), a
 * payload object, a PrinterReceiptListenerResult tag and, where known, a PrintingType. Library
 * DTOs and enums become internal ones through the converters in the conversion.aisino package and
 * PrintingType.getByCode. Apart from the handler reference no state is kept, so callbacks do not
 * depend on each other's order.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.AisinoExternalCallbackReceiver;
import ru.fenvavo.aisinoprinterlib.dto.ErrorPrinterData;
import ru.fenvavo.aisinoprinterlib.dto.FiscalStatusData;
import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ErrorPrinterDataConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ExternalPrinterInformationCheckConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ExternalTaxSystemConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalModuleStatusData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnDeviceListData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnInitializationPreferencesData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnReportPrintingZData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;

public class PrinterCallbackReceiverAisinoExternalImpl implements AisinoExternalCallbackReceiver {

    /**
     * Receives every translated result; set once in the constructor and never replaced.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverAisinoExternalImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    /**
     * Successful initialization
     */
    @Override
    public void onInitializationPreferences() {
        // A successful setup carries an empty payload and no printing type, so only the
        // ADD_PRINTER tag identifies this event.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER, null));
    }

    @Override
    public void onDeviceList(List<String> list) {

        // A null list and an empty list are treated alike and tagged EMPTY_PRINTERS; the list
        // itself, null included, is still passed through unchanged in the payload, so consumers
        // must not assume it is non-null.
        if (list == null || list.isEmpty()) {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null, new OnDeviceListData(null, list, null),
                    PrinterReceiptListenerResult.EMPTY_PRINTERS, null));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null, new OnDeviceListData(null, list, null),
                    PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS, null));
        }
    }

    /**
     * Data of information check and printing completion
     *
     * @param typePrint            Print type
     * @param informationCheckData Information check data
     */
    @Override
    public void onCompletePrinting(TypePrint typePrint, InformationCheckData informationCheckData) {
        PrinterInformationCheck printerInformationCheckData = null;
        PrintingType printingType;

        // Switching on the enum throws NullPointerException if typePrint is null. Only fiscal and
        // repeat transactions have their receipt details converted; for every other type the check
        // data stays null in the payload.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                printerInformationCheckData = new ExternalPrinterInformationCheckConverterAisino()
                        .convert(informationCheckData);
                // Both branches resolve the type from the library's numeric code, so the result
                // depends on PrintingType.getByCode recognising that code.
                printingType = PrintingType.getByCode(typePrint.getCodeType());
                break;
            default:
                printingType = PrintingType.getByCode(typePrint.getCodeType());
        }

        // The same printingType is placed both inside the payload and as the output's top-level
        // type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnCompletePrintingData(printingType, null, printerInformationCheckData),
                PrinterReceiptListenerResult.COMPLETE_PRINTING, printingType));
    }

    @Override
    public void onFiscalModuleChecked(FiscalStatusData fiscalStatusData) {

        if (fiscalStatusData.isFiscalModuleAvailable()) {

            // fiscalStatusData is dereferenced above, so it must not be null, and this mask is
            // unboxed inside getTaxSystems, so a null mask would throw there.
            Integer taxSystemMask = fiscalStatusData.getTaxSystems();
            List<TaxSystem> taxSystemList = getTaxSystems(taxSystemMask);

            // The decoded tax systems travel inside FiscalModuleStatusData together with the
            // availability flag set to true.
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null,
                    new FiscalModuleStatusData(PrintingType.IS_CHECK_FISCAL_MODULE,
                            null, null, true, taxSystemList),
                    PrinterReceiptListenerResult.EXIST_FISCAL_MODULE,
                    PrintingType.IS_CHECK_FISCAL_MODULE));
        } else {
            // A missing fiscal module is reported as an error with ErrorCode.UNKNOWN and no
            // payload at all.
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                    new PrinterErrorData(null, ErrorCode.UNKNOWN, PrintingType.IS_CHECK_FISCAL_MODULE), null,
                    PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE,
                    PrintingType.IS_CHECK_FISCAL_MODULE));
        }
    }

    @Override
    public void onErrorPrinting(ErrorPrinterData errorPrinterData) {
        // Both errorPrinterData and its print type are dereferenced, so neither may be null; the
        // converter builds the PrinterErrorData while the top-level type is resolved separately
        // from the print type's code.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new ErrorPrinterDataConverterAisino().convert(errorPrinterData), null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.getByCode(errorPrinterData.getTypePrint().getCodeType())));
    }

    @Override
    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z, null));
    }

    @Override
    public void onReportAlreadyClosed() {
        // An already closed report counts as an error, not a success: the description code comes
        // from ErrorCodeDescription and the type is fixed to Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN,
                        PrintingType.Z_REPORT), null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED,
                PrintingType.Z_REPORT));
    }

    /**
     * Decodes a tax-system bit mask: each library TaxSystem whose code shares a set bit with the
     * mask is kept, in enum declaration order, then mapped to internal values through
     * ListConverter and ExternalTaxSystemConverterAisino. With mask 6 (binary 110), a code of 4
     * passes because 6 & 4 = 4, while a code of 1 fails because 6 & 1 = 0; a mask of 0 gives an
     * empty list.
     */
    private List<TaxSystem> getTaxSystems(Integer taxSystemMask) {
        List<ru.fenvavo.aisinoprinterlib.enums.TaxSystem> taxSystemOSTList = new ArrayList<>();
        for (ru.fenvavo.aisinoprinterlib.enums.TaxSystem system : ru.fenvavo.aisinoprinterlib.enums.TaxSystem.values()) {
            if ((taxSystemMask & system.getCode()) != 0) {
                taxSystemOSTList.add(system);
            }
        }
        return ListConverter.wrap(
                new ExternalTaxSystemConverterAisino()
        ).convertAll(taxSystemOSTList);
    }
}
