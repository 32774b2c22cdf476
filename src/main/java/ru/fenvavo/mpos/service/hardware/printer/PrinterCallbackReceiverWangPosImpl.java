/*
 * Turns WangPos printer library callbacks into FiscalPrinterOutputData results for the shared
 * FiscalPrinterInternalHandler. For completed fiscal receipts and Z-reports, it first stores the
 * library's operation records through FiscalDataHolder, after OperDbRecordConverter maps them.
 * Receipt details are converted only for fiscal and repeated transactions. Every callback that
 * builds a result calls onResult once.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.converter.OperDbRecordConverter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.ExternalPrinterInformationCheckConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnCompletePrintingData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnDeviceListData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnInitializationPreferencesData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.OnReportPrintingZData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterErrorData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.ErrorCode;
import ru.fenvavo.wangposprinterlibrary.WangPosExternalCallbackReceiver;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.OperDbRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public class PrinterCallbackReceiverWangPosImpl implements WangPosExternalCallbackReceiver {

    /**
     * Receives every result built here and is assigned once in the constructor.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverWangPosImpl(final FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {

        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onActivationError(final Throwable throwable) {

    }

    @Override
    public void onSuccessfulActivation() {

    }

    @Override
    public void onPreferencesInitialized() {

        // Reported as ADD_PRINTER with an empty preferences payload and no printing type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnInitializationPreferencesData(null, null, null),
                PrinterReceiptListenerResult.ADD_PRINTER,
                null));
    }

    @Override
    public void onDeviceList(final List<String> printerList) {

        // A null list and an empty list both report SUCCESSFUL tagged EMPTY_PRINTERS, with the
        // list passed on as received; any non-empty list is tagged VIEW_LIST_OF_PRINTERS.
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
    public void onCompletePrinting(final TypePrint typePrint,
                                   final FiscalPrinterResultData fiscalPrinterResultData,
                                   final OperDbRecord operDbRecord) {

        final PrinterInformationCheck printerInformationCheck;
        // One converter instance serves the receipt, goods and Z-report conversions below.
        final OperDbRecordConverter operDbRecordConverter = new OperDbRecordConverter();

        // typePrint must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterWangPos()
                        .convert(fiscalPrinterResultData.getInformationCheckData());
                // For a fiscal transaction, operDbRecord must be a ReceiptRecord or the cast
                // throws ClassCastException. The receipt is written first, then its goods, which
                // are linked to it by the receipt number.
                final ReceiptRecord receiptRecord = (ReceiptRecord) operDbRecord;
                final List goods = receiptRecord.getGoods();
                FiscalDataHolder.writeToDatabase(operDbRecordConverter.convert(receiptRecord));
                FiscalDataHolder.writeToDatabase(operDbRecordConverter.convert(goods, receiptRecord.getNumber()));

                break;
            // A repeat only converts the check data and writes nothing to the database, so a
            // reprint adds no stored records here.
            case REPEAT_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterWangPos()
                        .convert(fiscalPrinterResultData.getInformationCheckData());
                break;
            // For this type, operDbRecord must be a ZReportRecord for the cast to succeed.
            case Z_REPORT:
                // the Z-report record is stored, then reported without a check like the other types
                FiscalDataHolder.writeToDatabase(operDbRecordConverter.convert((ZReportRecord) operDbRecord));
            default:
                printerInformationCheck = null;
                break;
        }

        // The storage calls run before this point, so for fiscal and Z-report types the handler is
        // notified only after writeToDatabase returns; if a write throws, no result is sent.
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

        // The raw library error code is kept as text alongside ErrorCode.UNKNOWN, and typePrint
        // must be non-null because its code is read.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(errorCode, ErrorCode.UNKNOWN, PrintingType.getByCode(typePrint.getCodeType())),
                null,
                PrinterReceiptListenerResult.ERROR_PRINTING,
                PrintingType.getByCode(typePrint.getCodeType())));
    }

    @Override
    public void onReportPrintingZ() {

        // Z-report completion sends an empty payload and no printing type.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL,
                null,
                new OnReportPrintingZData(null, null, null),
                PrinterReceiptListenerResult.REPORT_Z,
                null));
    }

    @Override
    public void onReportAlreadyClosed() {

        // A shift that is already closed is reported as an error with the REPORT_ALREADY_CLOSED
        // code, tagged Z_REPORT both in the error and on the result.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.WITH_ERROR,
                new PrinterErrorData(ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(),
                        ErrorCode.UNKNOWN, PrintingType.Z_REPORT),
                null,
                PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED, PrintingType.Z_REPORT));
    }
}
