/*
 * Adapts Sunmi V1 printer library callbacks into FiscalPrinterOutputData results and hands each
 * one to the shared FiscalPrinterInternalHandler. Each callback builds exactly one result and
 * calls onResult once. A result carries a ResultType, an error or a data payload, and a
 * PrinterReceiptListenerResult that tells the handler which kind of event happened. Only completed
 * fiscal or repeated transactions carry converted receipt details.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.ExternalPrinterInformationCheckConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnDeviceListData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnInitializationPreferencesData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.sunmiv1printerlibrary.SunmiV1ExternalCallbackReceiver;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public class PrinterCallbackReceiverSunmiImpl implements SunmiV1ExternalCallbackReceiver {

    /**
     * Set once in the constructor and shared by every callback below.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverSunmiImpl(final FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {

        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onInitializationPreferences() {

        // Initialization is reported as a success tagged ADD_PRINTER, with an empty preferences
        // payload and Z_REPORT as the printing type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER,
                PrintingType.Z_REPORT));
    }

    @Override
    public void onDeviceList(final List<String> printerList) {

        // A null list and an empty list are treated alike: both still report SUCCESSFUL, but
        // tagged EMPTY_PRINTERS, and the list, possibly null, goes into the payload unchanged. For
        // example, two found printers yield VIEW_LIST_OF_PRINTERS with that two-element list.
        if (printerList != null && !printerList.isEmpty()) {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null,
                    new OnDeviceListData(null, printerList, null),
                    PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS,
                    null));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                    null,
                    new OnDeviceListData(null, printerList, null),
                    PrinterReceiptListenerResult.EMPTY_PRINTERS,
                    null));
        }
    }

    @Override
    public void onCompletePrinting(final TypePrint typePrint, final FiscalPrinterResultData fiscalPrinterResultData) {

        final PrinterInformationCheck printerInformationCheck;
        // Switching on a null enum throws NullPointerException. Only FISCAL_TRANSACTION and
        // REPEAT_TRANSACTION read the result data, so fiscalPrinterResultData must be non-null for
        // those types; any other type completes with a null check.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterSunmi()
                        .convert(fiscalPrinterResultData.getInformationCheckData());
                break;
            default:
                printerInformationCheck = null;
        }

        // The library print type is mapped to PrintingType by its code, and the same mapping is
        // used both inside the payload and as the result's printing type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnCompletePrintingData(
                        PrintingType.getByCode(typePrint.getCodeType()),
                        null,
                        printerInformationCheck),
                PrinterReceiptListenerResult.COMPLETE_PRINTING,
                PrintingType.getByCode(typePrint.getCodeType())));
    }

    @Override
    public void onErrorPrinting(final TypePrint typePrint, final String errorCode) {

        // The library's raw error code string is kept, paired with ErrorCode.UNKNOWN, and no data
        // payload is sent.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(errorCode, ErrorCode.UNKNOWN, PrintingType.getByCode(typePrint.getCodeType())),
                null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.getByCode(typePrint.getCodeType())));
    }

}
