package ru.fenvavo.mpos.service.data;

/**
 * Базовый слой объекта с информацией о результате выполнения
 *
 */
public class BaseData {

    /**
     * Результат выполнения или код ошибки
     */
    private final String resultCode;

    /**
     * The code is stored exactly as given, with no null or format check, so callers must read it
     * as raw text.
     */
    public BaseData(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Результат выполнения или код ошибки
     *
     * @return результат
     */
    public String getResultCode() {
        return resultCode;
    }
}
