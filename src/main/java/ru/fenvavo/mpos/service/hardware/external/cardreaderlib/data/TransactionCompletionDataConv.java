package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Date;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeHostReaderConv;

/**
 * Результат передачи транзакции
 */
public class TransactionCompletionDataConv {
    /**
     * Код результата
     */
    private final int resultCode;
    /**
     * Код авторизации транзакции
     */
    private final String authorizationCode;
    /**
     * Регистрационный номер транзакции
     */
    private final String rrn;
    /**
     * Номер транзакции
     */
    private final String transactionNumber;
    /**
     * Замаскированный номер карты
     */
    private final String maskedCardNumber;
    /**
     * Срок годности карты
     */
    private final String cardExpiryDate;
    /**
     * Данные ошибки
     */
    private final String errorMessage;
    /**
     * Дата транзакции
     */
    private final Date operationDateTime;
    /**
     * Номер терминала
     */
    private final String terminalNumber;
    /**
     * Платежная система карты
     */
    private final String paymentSystemName;
    /**
     * Хэш номер карты
     */
    private final String cardNumberHash;
    /**
     * Идентификатор транзакции
     */
    private final int requestId;
    /**
     * Тип транзакции
     */
    private final TransactionTypeHostReaderConv transactionTypeHostReader;
    /**
     * Признак ввода ПИН-кода
     */
    private final boolean pinEntered;
    /**
     * Признак наличия подписи
     */
    private final boolean sign;
    /**
     * Способ ввода карты
     */
    private final CardTransTypeConv cardEntryType;
    /**
     * Данные чека транзакции
     */
    private final String receipt;
    /**
     * ФИО владельца карты
     */
    private final String cardHolderName;
    /**
     * Результат авторизации
     */
    private String hostResultCode;

    /**
     * Инициализация результата транзакции
     *
     * @param builder конструктор данных о транзакции
     */
    private TransactionCompletionDataConv(Builder builder) {
        // Every field is copied from the builder once, so changing the builder after build() does
        // not affect this instance. The Date object itself is shared, though.
        resultCode = builder.resultCode;
        authorizationCode = builder.authorizationCode;
        rrn = builder.rrn;
        transactionNumber = builder.transactionNumber;
        maskedCardNumber = builder.maskedCardNumber;
        cardExpiryDate = builder.cardExpiryDate;
        errorMessage = builder.errorMessage;
        // The same Date instance is kept that was given to the builder. Mutating that Date
        // afterwards changes what getOperationDateTime returns.
        operationDateTime = builder.operationDateTime;
        terminalNumber = builder.terminalNumber;
        paymentSystemName = builder.paymentSystemName;
        cardNumberHash = builder.cardNumberHash;
        requestId = builder.requestId;
        transactionTypeHostReader = builder.transactionTypeHostReader;
        pinEntered = builder.pinEntered;
        sign = builder.sign;
        cardEntryType = builder.cardEntryType;
        receipt = builder.receipt;
        cardHolderName = builder.cardHolderName;
        // hostResultCode is not final, but no setter is shown, so it keeps the builder's value.
        hostResultCode = builder.hostResultCode;
    }

    /**
     * Получение кода результата
     *
     * @return код результата
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * Получение кода авторизации
     *
     * @return код авторизации
     */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /**
     * Получение регистрационного номера
     *
     * @return регистрационный номер
     */
    public String getRrn() {
        return rrn;
    }

    /**
     * Получение номера транзакции
     *
     * @return номер транзакции
     */
    public String getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Получение замаскированного номера карты
     *
     * @return замаскированный номер карты
     */
    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    /**
     * Получение срока действия карты
     *
     * @return срок действия карты
     */
    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    /**
     * Получение текста ошибки
     *
     * @return текст ошибки
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Получение даты операции
     *
     * @return дата операции
     */
    public Date getOperationDateTime() {
        // The getter returns the stored Date reference rather than a copy.
        return operationDateTime;
    }

    /**
     * Получение номера терминала
     *
     * @return номер терминала
     */
    public String getTerminalNumber() {
        return terminalNumber;
    }

    /**
     * Получение описания платежной системы карты
     *
     * @return платежная система
     */
    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    /**
     * Получение хэша номера карты
     *
     * @return хэш номер карты
     */
    public String getCardNumberHash() {
        return cardNumberHash;
    }

    /**
     * Получение идентификатора запроса на транзакцию
     *
     * @return идентификатор запроса
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * Получение типа транзакции
     *
     * @return тип транзакции
     */
    public TransactionTypeHostReaderConv getTransactionTypeHostReader() {
        return transactionTypeHostReader;
    }

    /**
     * Получение признака ввода ПИН-кода при выполнении транзакции
     *
     * @return признак ввода ПИН-кода  true - был, false - не было
     */
    public boolean isPinEntered() {
        return pinEntered;
    }

    /**
     * Получение признака наличия подписи
     *
     * @return признак наличия подписи, true - подпись есть, false - подписи нет
     */
    public boolean isSign() {
        return sign;
    }

    /**
     * Получение способа ввода карты
     *
     * @return способ ввода карты
     */
    public CardTransTypeConv getCardEntryType() {
        return cardEntryType;
    }

    /**
     * Получение данных чека
     *
     * @return данные чека
     */
    public String getReceipt() {
        return receipt;
    }

    /**
     * Получение ФИО владельца карты
     *
     * @return ФИО владельца карты
     */
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * Получение результата авторизации
     *
     * @return результат авторизации
     */
    public String getHostResultCode() {
        return hostResultCode;
    }

    @Override
    public String toString() {
        // Only the fields from resultCode through requestId appear here. The transaction type, PIN
        // and signature flags, entry type, receipt, card holder name and host result code are not
        // printed.
        return "TransactionCompletionDataConv{" +
                "resultCode=" + resultCode +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", rrn='" + rrn + '\'' +
                ", transactionNumber='" + transactionNumber + '\'' +
                ", maskedCardNumber='" + maskedCardNumber + '\'' +
                ", cardExpiryDate='" + cardExpiryDate + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", operationDateTime=" + operationDateTime +
                ", terminalNumber='" + terminalNumber + '\'' +
                ", paymentSystemName='" + paymentSystemName + '\'' +
                ", cardNumberHash='" + cardNumberHash + '\'' +
                ", requestId=" + requestId +
                '}';
    }

    /**
     * Класс-конструктор результата транзакции
     */
    public static class Builder {
        /**
         * Код результата
         */
        private int resultCode = 1;
        /**
         * Код авторизации транзакции
         */
        private String authorizationCode;
        /**
         * Регистрационный номер транзакции
         */
        private String rrn;
        /**
         * Номер транзакции
         */
        private String transactionNumber;
        /**
         * Замаскированный номер карты
         */
        private String maskedCardNumber;
        /**
         * Срок годности карты
         */
        private String cardExpiryDate;
        /**
         * Данные ошибки
         */
        private String errorMessage;
        /**
         * Дата транзакции
         */
        private Date operationDateTime;
        /**
         * Номер терминала
         */
        private String terminalNumber;
        /**
         * Платежная система карты
         */
        private String paymentSystemName;
        /**
         * Хэш номер карты
         */
        private String cardNumberHash;
        /**
         * Идентификатор транзакции
         */
        private int requestId;
        /**
         * Тип транзакции
         */
        private TransactionTypeHostReaderConv transactionTypeHostReader;
        /**
         * Признак ввода пин-кода
         */
        private boolean pinEntered;
        /**
         * Признак наличия подписи
         */
        private boolean sign;
        /**
         * Способ ввода карты
         */
        private CardTransTypeConv cardEntryType;
        /**
         * Данные чека
         */
        private String receipt;
        /**
         * ФИО владельца карты
         */
        private String cardHolderName;
        /**
         * Результат авторизации
         */
        private String hostResultCode;

        /**
         * Установка кода результата
         *
         * @param resultCode код результата операции
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder resultCode(int resultCode) {
            // Any int is accepted; the builder does not validate the range.
            this.resultCode = resultCode;
            return this;
        }

        /**
         * Установка кода авторизации при выполнении транзакции
         * @param authorizationCode код авторизации
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        /**
         * Установка регистрационного номера транзакции
         * @param rrn регистрационный номер
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        /**
         * Установка номера транзакции
         * @param transactionNumber номер транзакции
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder transactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        /**
         * Установка замаскированного номера карты
         * @param maskedCardNumber замаскированный номер карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder maskedCardNumber(String maskedCardNumber) {
            this.maskedCardNumber = maskedCardNumber;
            return this;
        }

        /**
         * Установка срока действия карты
         * @param cardExpiryDate срок действия карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder cardExpiryDate(String cardExpiryDate) {
            this.cardExpiryDate = cardExpiryDate;
            return this;
        }

        /**
         * Установка текста ошибки транзакции
         * @param errorMessage текст ошибки
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * Установка даты операции
         * @param operationDateTime дата операции
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder operationDateTime(Date operationDateTime) {
            this.operationDateTime = operationDateTime;
            return this;
        }

        /**
         * Установка номера терминала
         * @param terminalNumber номер терминала
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder terminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        /**
         * Установка платежной системы карты
         * @param paymentSystemName платежная система карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder paymentSystemName(String paymentSystemName) {
            this.paymentSystemName = paymentSystemName;
            return this;
        }

        /**
         * Установка хэша номера карты
         * @param cardNumberHash хэш номера карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder cardNumberHash(String cardNumberHash) {
            this.cardNumberHash = cardNumberHash;
            return this;
        }

        /**
         * Установка идентификатора запроса транзакции
         * @param requestId идентификатор запроса
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder requestId(int requestId) {
            // If this is never called, requestId stays 0.
            this.requestId = requestId;
            return this;
        }

        /**
         * Установка типа транзакции
         * @param transactionTypeHostReader тип транзакции
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder transactionTypeD200(TransactionTypeHostReaderConv transactionTypeHostReader) {
            // The method is named transactionTypeD200 but sets transactionTypeHostReader, which is
            // returned by getTransactionTypeHostReader.
            this.transactionTypeHostReader = transactionTypeHostReader;
            return this;
        }

        /**
         * Установка признака ввода ПИН - кода
         * @param pinEntered true - был, false - не было
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder pinEntered(boolean pinEntered) {
            // If this is never called, pinEntered defaults to false.
            this.pinEntered = pinEntered;
            return this;
        }

        /**
         * Установка признака наличия подписи при проведении транзакции
         *
         * @param sign признак наличия подписи, true - подпись есть, false - подписи нет
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder sign(boolean sign) {
            // If this is never called, sign defaults to false.
            this.sign = sign;
            return this;
        }

        /**
         * Установка способа ввода карты
         * @param cardEntryType способ ввода карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder cardEntryType(CardTransTypeConv cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        /**
         * Установка данных чека
         * @param receipt данные чека
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        /**
         * Установка ФИО владельца карты
         * @param cardHolderName ФИО владельца карты
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        /**
         * Установка результата авторизации
         * @param hostResultCode результат авторизации
         * @return данные транзакции
         */
        public TransactionCompletionDataConv.Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        /**
         * Построить результат транзакции
         *
         * @return результат транзакции
         */
        public TransactionCompletionDataConv build() {
            // No field is required, so build() always succeeds, even when nothing has been set.
            return new TransactionCompletionDataConv(this);
        }
    }
}
