package ru.fenvavo.mpos.library;

/**
 * Facade for library
 */
public interface M4BankMposClientInterfaceFacade {

    /**
     * Возвращает менеджер Авторизации
     *
     * @return AuthorizationManager
     */
    public AuthorizationManager getAuthorizationManager();

    /**
     * Возвращает менеджер Кассы
     *
     * @return CashboxManager
     */
    public CashboxManager getCashboxManager();

    /**
     * Возвращает менеджер Настроек
     *
     * @return ConfigurationManager
     */
    public ConfigurationManager getConfigurationManager();

    /**
     * Возвращает менеджер Проведения операций
     *
     * @return TransactionManager
     */
    public TransactionManager getTransactionManager();

    /**
     * Возвращает менеджер настройки картоприёмника
     *
     * @return CardReaderConfigurationManager
     */
    public CardReaderConfigurationManager getCardReaderManager();

    /**
     * Возвращает Менеджер внешнего приложения (XStore)
     *
     * @return ExternalApplicationManager
     */
    public ExternalApplicationManager getExternalApplicationManager();

    /**
     * Возвращает интерфейс для предоставления доступа к фискальным данным библиотеки
     *
     * @return FiscalCoreManager
     */
    public FiscalCoreManager getFiscalCoreManager();

    /**
     * Возвращает менеджер печати
     *
     * @return PrinterManager
     */
    public PrinterManager getPrinterManager();

    /**
     * Вызываем данный метод, когда нужно завершить текущий процесс (нажатие кнопки отмена и т.п.),
     * при этом произойдет отправка команды на сервер об отмене текущей операции.
     * Вызов данного метода в диалоге ошибки приведет к отсылке ошибки на сервер
     */
    public void cancel();

    /**
     * произойдет отключение карт ридеров и попытка отсылки отложенных данных на сервер
     */
    public void shutdown();

    /**
     * Повторяет попытку передачи запроса на сервер и продолжает работу с сервером
     */
    public void tryToReconnectAndRepeatLast();

    /**
     * Пытается вернуться к предыдущему шагу в очереди команд при условии, что это разрешено по всем условиям внутри
     * нашей команды
     */
    public void revertLastStep();
}
