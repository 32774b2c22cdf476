package ru.fenvavo.mpos.service.data;

/**
 * This is created lazily, unlike the other holders, and is held in memory only, so every value
 * resets on process restart.
 */
public class CustomConfigurationHolder {

    /**
     * Текущий инстанс конфигурации.
     */
    private static CustomConfigurationHolder instance;

    /**
     * Время до выключения
     */
    private Integer shutDownModeTime;

    /**
     * Время до перехода в режим энергосбережения
     */
    private Integer energySaverModeTime;

    /**
     * Режим работы только оффлайн
     */
    private boolean isOfflineMode = false;

    /**
     * Если {@code true}, то необходимо проверять подключение к интернету.
     */
    private boolean needCheckInternetConnection;

    /**
     * Если {@code true}, то необходим финальный запрос.
     */
    private boolean needFinalRequest;

    /**
     * Если {@code true}, то тест Visa 2.3 пройден
     */
    private boolean isVisaTest23Completed = false;

    /**
     * Конструктор класса.
     */
    private CustomConfigurationHolder() {
    }

    /**
     * Возвращает текущий инстанс модели или создает новый.
     */
    public static synchronized CustomConfigurationHolder getInstance() {
        if (instance == null) {
            instance = new CustomConfigurationHolder();
        }
        return instance;
    }

    /**
     * Отмечено в настройках, что приложение должно работать только оффлайн
     *
     * @return {@code true} - только оффлайн
     */
    public synchronized boolean isOfflineMode() {
        return isOfflineMode;
    }

    /**
     * Установить оффлайн мод
     *
     * @param offlineMode {@code true} - только оффлайн
     */
    public synchronized void setOfflineMode(boolean offlineMode) {
        isOfflineMode = offlineMode;
    }

    /**
     * These plain accessors are not synchronized, so cross-thread visibility of these fields is
     * not guaranteed.
     */
    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public void setShutDownModeTime(Integer shutDownModeTime) {
        this.shutDownModeTime = shutDownModeTime;
    }

    public Integer getShutDownModeTime() {
        return shutDownModeTime;
    }

    public Integer getEnergySaverModeTime() {
        return energySaverModeTime;
    }

    public void setEnergySaverModeTime(Integer energySaverModeTime) {
        this.energySaverModeTime = energySaverModeTime;
    }

    public void setVisaTest23Completed(boolean isVisaTest23Completed) {
        this.isVisaTest23Completed = isVisaTest23Completed;
    }

    public boolean isNeedCheckInternetConnection() {
        return needCheckInternetConnection;
    }

    public void setNeedCheckInternetConnection(boolean needCheckInternetConnection) {
        this.needCheckInternetConnection = needCheckInternetConnection;
    }

    public boolean isNeedFinalRequest() {
        return needFinalRequest;
    }

    public void setNeedFinalRequest(boolean needFinalRequest) {
        this.needFinalRequest = needFinalRequest;
    }
}
