package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Класс-контейнер кодов решений терминала
 */
public class TacsComponentsConv {
    /**
     * Код решения-отклонения
     */
    private final String tacDenial;
    /**
     * Код решения-онлайн
     */
    private final String tacOnline;
    /**
     * Код решения-умолчания
     */
    private final String tacDefault;

    /**
     * Инициализация набора кодов решений
     *
     * @param tacDenial  код решения-отклонения
     * @param tacOnline  код решения-онлайн
     * @param tacDefault код решения-умолчания
     */
    public TacsComponentsConv(String tacDenial, String tacOnline, String tacDefault) {
        // The three codes are stored as given, with no null or format check, and cannot be changed
        // after construction.
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.tacDefault = tacDefault;
    }

    /**
     * Получение кода решения-умолчания
     *
     * @return код решения-умолчания
     */
    public String getTacDefault() {
        return tacDefault;
    }

    /**
     * Получение кода решения-отклонения
     *
     * @return код решения-отклонения
     */
    public String getTacDenial() {
        return tacDenial;
    }

    /**
     * Получение кода решения-онлайн
     *
     * @return код решения-онлайн
     */
    public String getTacOnline() {
        return tacOnline;
    }

    /**
     * Определение равенства объекта
     *
     * @param o объект для сравнения
     * @return true = объект равен, иначе false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacsComponentsConv that = (TacsComponentsConv) o;

        // Codes are compared in the same order used by hashCode: default, denial, online.
        if (tacDefault != null ? !tacDefault.equals(that.tacDefault) : that.tacDefault != null)
            return false;
        if (tacDenial != null ? !tacDenial.equals(that.tacDenial) : that.tacDenial != null)
            return false;
        return tacOnline != null ? tacOnline.equals(that.tacOnline) : that.tacOnline == null;

    }

    @Override
    public int hashCode() {
        // A null code adds 0, so any code may be null without a NullPointerException. This stays
        // consistent with equals, which also treats two nulls as equal.
        int result = tacDefault != null ? tacDefault.hashCode() : 0;
        // This is the standard 31-multiplier hash over default, denial and online. Reordering the
        // fields changes the hash values, but equal objects still get equal hashes.
        result = 31 * result + (tacDenial != null ? tacDenial.hashCode() : 0);
        result = 31 * result + (tacOnline != null ? tacOnline.hashCode() : 0);
        return result;
    }
}
