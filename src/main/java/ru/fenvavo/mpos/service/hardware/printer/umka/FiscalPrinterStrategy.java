package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalReceiptType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalCorrectionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalFiscalData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalIntroductionData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalPayoutData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalRepeatData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

/**
 * Стратегию для фискального принтера. Учитывет два кейса.<br>
 * <ul>
 *     <li>Паттерн в чистом виде
 *         При вызове соответствующего метода, вызывается соответствующий метод стратегии.
 *     </li>
 *     <li>При реализации только модуля для работы с ФН, нам от обязан вернуть в колбэк. Т.е.
 *         соответсвующий метод стратегии возвращает в колбэк инвалид статус. <br>
 *         Делает он это только в том случае, если модуль используется для ФН, а не для печати на обычном принтер.
 *     </li>
 * </ul>
 */
public interface FiscalPrinterStrategy {

    /**
     * Чек на продажу.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     * @param fiscalData       - данные, полученные от провайдера. На основании которых выполяется стартегия
     * @param resultBuilder    - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                         квитанции покупки.
     */
    void printFiscalCheck(FiscalPrinterInternalHandler callbackReceiver, InternalFiscalData fiscalData, ReceiptSet resultBuilder);

    /**
     * Выполняет <b>повторную</b> печать последнего чека либо фискального отчета.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     * @param repeatData       - данные, по которым выполняется повторная печать
     * @param resultBuilder    - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                         квитанции покупки.
     */
    void printRepeatedCheck(FiscalPrinterInternalHandler callbackReceiver, InternalRepeatData repeatData, PrinterInformationCheck lastCheck,
                            ReceiptSet resultBuilder);

    /**
     * Выполняет печать последнего фискального чека.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     */
    void printLastFiscalCheck(FiscalPrinterInternalHandler callbackReceiver, ReceiptSet receiptSet, FiscalReceiptType fiscalReceiptType);

    /**
     * Печать чека коррекции.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     * @param fiscalData       - данные по на основании которых выполняется гашение чека (чек возврата продажи)
     * @param resultBuilder    - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                         квитанции покупки.
     */
    void printCorrectionCheck(FiscalPrinterInternalHandler callbackReceiver, InternalCorrectionData fiscalData, ReceiptSet resultBuilder);

    /**
     * Печать X-Отчета.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     * @param resultBuilder    - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                         квитанции покупки.
     */
    void printReportX(FiscalPrinterInternalHandler callbackReceiver, SlipSet resultBuilder);

    /**
     * Закрытие смены.
     *
     * @param callbackReceiver - бэкап колбеков из аиса
     * @param resultBuilder    - билдер, который формирует данные для отправки на стороннний сервис оформления
     *                         квитанции покупки.
     */
    void printReportZ(FiscalPrinterInternalHandler callbackReceiver, ReceiptSet resultBuilder);

    /**
     * Выполняет первоначальную настройку принтера.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param data         - дата для инициализации принтера
     */
    void sendIntroduction(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalIntroductionData data);

    /**
     * Выплата денег.
     *
     * @param internalPrinterFiscalHandler - бэкап колбеков из аиса
     * @param data         - данные выплаты
     */
    void sendPayOut(FiscalPrinterInternalHandler internalPrinterFiscalHandler, InternalPayoutData data);

    /**
     * Проверка состояния фискального модуля.
     */
    void checkFiscalModule(FiscalPrinterInternalHandler logCallback);
}
