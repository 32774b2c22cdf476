package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;

/**
 * Компоненты верификации транзакции
 */
public class VerificationComponentsConv {

    /**
     * Список тэгов, сформированный процессингом
     */
    private String tlv;

    /**
     * Код авторизации
     */
    private String authCode;

    /**
     * Необходимость реверсал
     */
    private Boolean autoReversal;

    /**
     * Признак пропуска завершения транзакции
     */
    private boolean skipCompleteTransaction = false;

    /**
     * Результат авторизации
     */
    private HostAnswerResultConv hostAnswerResult;

    /**
     * Получение возвращаемых READER параметров
     *
     * @return возвращаемые READER параметры
     */
    public String getTlv() {
        // The tag list is kept as one raw string; it is not parsed into tags here.
        return tlv;
    }

    /**
     * установка параметров возвращаемых READER
     *
     * @param tlv список тэгов
     */
    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    /**
     * Получение кода авторизации
     *
     * @return код авторизации
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Установка кода авторизации
     *
     * @param authCode код авторизации
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }


    /**
     * Получение признака использования автоматического реверсала
     *
     * @return признак автоматического реверсала
     */
    public Boolean getAutoReversal() {
        // Boxed Boolean: null means the flag was never set, as distinct from false. Unboxing a
        // null value into boolean throws a NullPointerException.
        return autoReversal;
    }

    /**
     * Установка признака автоматического реверсала
     *
     * @param autoReversal признак автоматического реверсала
     */
    public void setAutoReversal(Boolean autoReversal) {
        // null is accepted and restores the unset state.
        this.autoReversal = autoReversal;
    }

    /**
     * Defaults to false, so completion is skipped only when this is explicitly set to true.
     */
    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }


    /**
     * Returns null until setHostAnswerResult is called.
     */
    public HostAnswerResultConv getHostAnswerResult() {
        return hostAnswerResult;
    }

    /**
     * Установка результата авторизации
     *
     * @param hostAnswerResult результат авторизации
     */
    public void setHostAnswerResult(HostAnswerResultConv hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }
}
