package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalReconciliationData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalSlipData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalTemplateData;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Стратегия печати для <b>НЕ</b> фискальных принтеров.
 */
public interface NonFiscalPrinterStrategy {

    /**
     * Implementations may ignore this; the standard strategy does.
     */
    void setSelectedDevice(String deviceName);

    /**
     * Завершение печати чека по транзакции.
     *
     * @param responseCallbackReceiver - бэкап колбеков из аиса
     * @param printingCheckDto         - данные о печати чека
     */
    void completeTransactionPrinting(final PrintingCheckDto printingCheckDto,
                                     final SessionInternalHandler<PrintingCheckOutputData> responseCallbackReceiver);

    /**
     * Сохранения последнего использованного принтера.
     *
     * @param callbackHandler - бэкап колбеков из аиса
     * @param printerSeries   - бренд принтера.
     */
    void addPrinter(FiscalPrinterInternalHandler callbackHandler, PrinterSeries printerSeries);

    /**
     * Проверка того чтобы навзание последнего использованного принтера.
     *
     * @return имя сохраненного принтера.
     */
    String isSavedPrinterName();

    /**
     * Очистка поля после последнего использованного принтера.
     */
    void clearSavedPrinterName();

    /**
     * Выполняет печат slip чека.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param slipData                     - данные слип чека
     * @param slipResultBuilder            - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                                     квитанции покупки.
     */
    void printSlipCheck(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalSlipData slipData, SlipSet slipResultBuilder);

    /**
     * Выполняет печать отчета о транзакциях.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     */
    void printReportCheck(FiscalPrinterInternalHandler internalPrinterFiscalHandler);

    /**
     * Выполняет печать отчета о сменах.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     */
    void printReportShift(FiscalPrinterInternalHandler internalPrinterFiscalHandler);

    /**
     * Выполняет печать краткого отчета сверки итогов.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param reconciliationData           - данные сверки итогов
     */
    void printReconciliationShortReport(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalReconciliationData reconciliationData);

    /**
     * Выполняет печать полного отчета сверки итогов.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param reconciliationData           - данные сверки итогов
     */
    void printReconciliationFullReport(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalReconciliationData reconciliationData);

    /**
     * Выполняет печат слип чека по шаблону.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param slipData                     - данные шаблона печати
     */
    void printTemplate(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalTemplateData slipData);

}
