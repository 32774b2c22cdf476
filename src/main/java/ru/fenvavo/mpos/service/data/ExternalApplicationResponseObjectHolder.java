package ru.fenvavo.mpos.service.data;

/**
 * The values are static, so every instance shares them. init clears them by constructing a new
 * instance.
 */
public class ExternalApplicationResponseObjectHolder {

    /**
     * Текущий инстанс результат транзакации.
     */
    private static ExternalApplicationResponseObjectHolder instance;

    private static String resultCode;

    private static String resultStr;

    private static String hostResultCode;

    private static String hostResultStr;

    /**
     * Возвращает инстанс данных по транзакции.
     */
    public static synchronized ExternalApplicationResponseObjectHolder getInstance() {
        // This fails fast if ExternalApplicationHolder.init, which calls init here, has not run.
        if (instance == null) {
            throw new IllegalStateException("External object holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Инициализация текущей сессии
     * и холдера значений для ответа по транзакции.
     */
    public static synchronized void init() {
        instance = new ExternalApplicationResponseObjectHolder();
    }

    /**
     * Конструктор класса, только для инициализации
     * с помощью {@link #init}.
     */
    private ExternalApplicationResponseObjectHolder() {
        // The shared static values are cleared on every construction, so a re-init drops the
        // previous transaction result.
        resultCode = null;
        resultStr = null;
        hostResultCode = null;
        hostResultStr = null;
    }

    /**
     * Возвращает результат транзакции.
     */
    public synchronized String getResultCode() {
        return this.resultCode;
    }

    /**
     * Установка результат транзакции.
     */
    public void setResultCode(String resultCode) {
        synchronized (this) {
            this.resultCode = resultCode;
        }
    }

    /**
     * Возвращает текстовое описание транзакции.
     */
    public synchronized String getResultStr() {
        return this.resultStr;
    }

    /**
     * Установка результат текстового описания транзакции.
     */
    public void setResultStr(String resultStr) {
        synchronized (this) {
            this.resultStr = resultStr;
        }
    }

    /**
     * Возвращает результат прохождения транзакции на хосте.
     */
    public synchronized String getHostResultCode() {
        return this.hostResultCode;
    }

    /**
     * Установка результат прохождения транзакции на хосте.
     */
    public void setHostResultCode(String hostResultCode) {
        synchronized (this) {
            this.hostResultCode = hostResultCode;
        }
    }

    /**
     * Возвращает текстовое описание результата прохождения транзакции на хосте.
     */
    public synchronized String getHostResultStr() {
        return this.hostResultStr;
    }

    /**
     * Установка результат текстового описания прохождения транзакции на хосте.
     */
    public void setHostResultStr(String hostResultStr) {
        synchronized (this) {
            this.hostResultStr = hostResultStr;
        }
    }
}
