package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.XReportCallbackHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalCorrectionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalFiscalData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalRepeatData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalSlipData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalTemplateData;

/**
 * Interface for working with printing
 */

public interface PrinterManager {

    /**
     * Prints template if it is correct. The callback is called with either template print result.
     * before adding printer (to be printable) a printer template should be added
     * new printer can only be added by method addNewPrinter and then this device is selected
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalTemplateData    POJO class containing template
     */
    void printTemplate(final PrintingCallbackHandler printingCallbackHandler,
                       final ExternalTemplateData externalTemplateData);

    /**
     * get report with cashbox state from fiscal module
     *
     * @param xReportCallbackHandler is used for callback containing state of report. Callback extends {@link CallbackHandler}
     */
    void xReport(final XReportCallbackHandler xReportCallbackHandler);

    /**
     * Prints last unfinished (not printed) fiscal check.
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     */
    void printLastFormedButNotPrintedFiscalCheck(final PrintingCallbackHandler printingCallbackHandler);

    /**
     * Prints repeated last successful fiscal check.
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     */
    void printRepeatedLastSuccessfulFiscalCheck(final PrintingCallbackHandler printingCallbackHandler);

    /**
     * Prints repeated check for transaction id, that has sent in {@link ExternalRepeatData}.
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalRepeatData      class contains payment id
     * @param printerInformationCheck POJO class containing data that should be printed on check template.
     *                                field printerTemplateFormation of {@link PrinterInformationCheck} should always be FISCAL
     */
    void printRepeatedTransactionCheck(final PrintingCallbackHandler printingCallbackHandler,
                                       final ExternalRepeatData externalRepeatData,
                                       final PrinterInformationCheck printerInformationCheck);

    /**
     * Prints check contained in {@link ExternalFiscalData}
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalFiscalData      contains transactions and client info, info about sa—Ålhier, formation, communication or payment agent
     *                                {@link ru.fenvavo.mpos.service.data.FiscalPrinterService} - service containing information about printing to be printed
     */
    void printFiscalTransactionCheck(final PrintingCallbackHandler printingCallbackHandler,
                                     final ExternalFiscalData externalFiscalData);

    /**
     * Prints reconciliation check contained in {@link ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData}
     * Methods with longer template
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler      is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalReconciliationData POJO class containing report itself
     */
    void printReconciliationReportFull(final PrintingCallbackHandler printingCallbackHandler,
                                       final ExternalReconciliationData externalReconciliationData);

    /**
     * Prints reconciliation check contained in {@link ru.fenvavo.mpos.service.transactions.data.external.ExternalReconciliationData}
     * Methods with shorter template
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler      is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalReconciliationData POJO class containing report itself
     */
    void printReconciliationReportShort(final PrintingCallbackHandler printingCallbackHandler,
                                        final ExternalReconciliationData externalReconciliationData);

    /**
     * Prints slips operation check. If it will not be called then no other slips can be printed with check for operation id
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalSlipData        POJO class containing string for printing
     * @param slipType                choosing whether slip is client's or merchant's
     */
    void printFirstSlipTransactionCheck(final PrintingCallbackHandler printingCallbackHandler,
                                        final ExternalSlipData externalSlipData,
                                        final SlipType slipType);

    /**
     * Prints next string for printing slip
     * After finishing printing slip {@link PrinterManager#printFirstSlipTransactionCheck(PrintingCallbackHandler, ExternalSlipData, SlipType)} should be called with end equals true
     *
     * @param printingCallbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalSlipData        POJO class containing string for printing
     */
    void printNextSlipTransactionCheck(final PrintingCallbackHandler printingCallbackHandler,
                                       final ExternalSlipData externalSlipData);

    /**
     * Prints one of the transactions' report, that are specified in {@link PrintingType}
     * The callback is called with result that may contain URL of printed check image
     *
     * @param callbackHandler is used for callback containing state of report printing. Callback extends {@link CallbackHandler}
     * @param printingType    enum containing transactions' report should with one or more transactions.
     */
    void printReport(final PrintingCallbackHandler callbackHandler,
                     final PrintingType printingType);

    /**
     * New printer can only be added by method, printer template and printer byte array should be sent too
     *
     * @param callbackHandler is used for callback containing string if device is selected. Callback extends {@link CallbackHandler}
     * @param printerTemplate POJO class containing information about if printer is selected and printer byte array that is to be send for printing
     */
    void addNewPrinter(final PrintingCallbackHandler callbackHandler,
                       final PrinterSeries printerTemplate);

    /**
     * Returns name {@link String} of the saved printer or null if there are no info about printer
     *
     * @return Returns name {@link String} of the saved printer or null if there are no info about printer
     */
    String isSavedPrinterName();

    /**
     * Clear name of the saved printer
     */
    void clearSavedPrinterName();

    /**
     * Saving printer font name
     *
     * @param printerFontTwo is name of the font. Can be null
     */
    void saveFontName(final String printerFontTwo);

    /**
     * Select printer if it is connected which name is sent in parameters
     *
     * @param printerName is name of printer that is going to be selected
     */
    void selectPrinter(final String printerName);

    /**
     * Print operation check. If it will not be called then no other operation checks can be printed
     */
    void completePrintingCheck();

    /**
     * Getting status of fiscal module
     *
     * @param callbackHandler is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     */
    void getFiscalModuleStatus(final PrintingCallbackHandler callbackHandler);

    /**
     * Resend the last command on the truth.
     */
    void repeatExecutionLastCommand();

    /**
     * Prints correction check from fiscal module
     * The callback is called with result that may contain URL of printed check image
     *
     * @param printingCallbackHandler  is used for callback containing state of printing. Callback extends {@link CallbackHandler}
     * @param externalCorrectionData POJO class containing correction check itself
     */
    void printCorrectionCheck(
            final PrintingCallbackHandler printingCallbackHandler,
            final ExternalCorrectionData externalCorrectionData);
}
