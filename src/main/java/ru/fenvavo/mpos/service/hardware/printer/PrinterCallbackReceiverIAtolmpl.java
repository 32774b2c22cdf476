/*
 * Translates callbacks from the external fiscal printer library into FiscalPrinterOutputData
 * events, making one onResult call on the constructor-supplied FiscalPrinterInternalHandler per
 * callback. Library DTOs become internal ones through the converters in the conversion.atol
 * package, and print types are mapped either with PrintingTypeConverter or with
 * PrintingType.getByCode on the library code. Fiscal module checks arrive through
 * onIncludedFiscalModule, which also decodes the supported tax systems from a bit mask. No state
 * is kept beyond the handler reference.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.fiscalprinterlibrary.ExternalPrinterCallbackReceiver;
import m4bank.ru.fiscalprinterlibrary.dto.ErrorPrinterData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalStatusData;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums.TaxSystem;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.ErrorPrinterDataConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.ExternalPrinterInformationCheckConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.ExternalTaxSystemConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.data.PrintingTypeConverter;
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

public class PrinterCallbackReceiverIAtolmpl implements ExternalPrinterCallbackReceiver {

    /**
     * Sole output of this receiver; final, so every callback reports to the same handler.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverIAtolmpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    public void onInitializationPreferences() {
        // An initialization success carries an empty payload and no printing type; only the
        // ADD_PRINTER tag identifies it.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER, null));
    }

    public void onDeviceList(List<String> list) {

        // Null and empty lists both yield EMPTY_PRINTERS, and the list is forwarded exactly as
        // received, possibly null.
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

    public void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData) {

        PrinterInformationCheck printerInformationCheckData = null;
        PrintingType printingType;

        // A null typePrint makes the switch throw NullPointerException. Only a fiscal transaction
        // unpacks receipt details from fiscalPrinterResultData, which must then be non-null; for
        // other types the result data is ignored and the check data stays null.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
                printerInformationCheckData = new ExternalPrinterInformationCheckConverterAtol()
                        .convert(fiscalPrinterResultData.getInformationCheckData());
                // fall through: the printing type is resolved the same way for every type
            default:
                // Unlike onErrorPrinting, the type here is resolved through PrintingTypeConverter
                // rather than PrintingType.getByCode.
                printingType = new PrintingTypeConverter().convert(typePrint);
        }

        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnCompletePrintingData(printingType, null, printerInformationCheckData),
                PrinterReceiptListenerResult.COMPLETE_PRINTING, printingType));
    }

    public void onErrorPrinting(ErrorPrinterData errorPrinterData) {
        // Errors carry no payload; errorPrinterData and its print type are both dereferenced and
        // must be non-null.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new ErrorPrinterDataConverterAtol().convert(errorPrinterData), null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.getByCode(errorPrinterData.getTypePrint().getCodeType())));
    }

    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z, null));
    }

    public void onReportAlreadyClosed() {
        // Reported as an error tagged REPORT_ALREADY_CLOSED, with the description code from
        // ErrorCodeDescription and the type fixed to Z_REPORT.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), ErrorCode.UNKNOWN,
                        PrintingType.Z_REPORT), null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED,
                PrintingType.Z_REPORT));
    }

    public void onIncludedFiscalModule(FiscalStatusData fiscalStatusData) {

        // fiscalStatusData must not be null. When no module is present the output carries both
        // error data and a status payload with the availability flag false and no tax systems; the
        // payload uses GET_STATUS while the error and top-level type use IS_CHECK_FISCAL_MODULE,
        // the same top-level type as the success branch.
        if (!fiscalStatusData.isFiscalModuleAvailable()) {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                    new PrinterErrorData(null, ErrorCode.UNKNOWN, PrintingType.IS_CHECK_FISCAL_MODULE),
                    new FiscalModuleStatusData(PrintingType.GET_STATUS,
                            null, null, false, null),
                    PrinterReceiptListenerResult.NOT_EXIST_FISCAL_MODULE,
                    PrintingType.IS_CHECK_FISCAL_MODULE));
        } else {

            // Long.valueOf wraps the reported mask and intValue then keeps only its low 32 bits
            // before decoding, so any higher bits are never tested; a mask of 5 (binary 101)
            // passes through as 5.
            Long taxSystemMask = Long.valueOf(fiscalStatusData.getTaxSystems());
            List<TaxSystem> taxSystemList = getAnyTaxSystems(taxSystemMask.intValue());

            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null,
                    new FiscalModuleStatusData(PrintingType.GET_STATUS,
                            null, null, true, taxSystemList),
                    PrinterReceiptListenerResult.EXIST_FISCAL_MODULE,
                    PrintingType.IS_CHECK_FISCAL_MODULE));
        }
    }

    /**
     * Keeps each library TaxSystem whose code has a bit in common with the mask, in enum
     * declaration order, then maps the result to internal values through ListConverter and
     * ExternalTaxSystemConverterAtol. With mask 5 (binary 101), a code of 4 passes since 5 & 4 = 4
     * and a code of 2 fails since 5 & 2 = 0; a mask of 0 gives an empty list.
     */
    private List<TaxSystem> getAnyTaxSystems(Integer taxSystemMask) {
        List<m4bank.ru.fiscalprinterlibrary.enums.TaxSystem> taxSystemOSTList = new ArrayList<>();
        for (m4bank.ru.fiscalprinterlibrary.enums.TaxSystem system : m4bank.ru.fiscalprinterlibrary.enums.TaxSystem.values()) {
            if ((taxSystemMask & system.getCode()) != 0) {
                taxSystemOSTList.add(system);
            }
        }
        return ListConverter.wrap(
                new ExternalTaxSystemConverterAtol()
        ).convertAll(taxSystemOSTList);
    }
}
