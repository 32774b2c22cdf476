/*
 * Transaction response that extends the base result code and text with RRN, cardholder,
 * authorization, reader, amount, masked card and numbering details. The constructor sets only the
 * result pair, and the other nine fields start null. Setters return this, so a caller can chain
 * them in any order, for example new ExtAppTransactionResponseDto(code,
 * str).setRrn(r).setAmount(a). A getter for a field that was never set returns null.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

/**
 * transaction response dto for external applications
 */
public class ExtAppTransactionResponseDto extends ExtAppResponseDto {
    private String rrn;
    private String cardHolderName;
    private String authorizationCode;
    private String readerType;
    private String readerNumber;
    /**
     * The amount is kept as the string supplied, with no parsing or formatting here.
     */
    private String amount;
    private String maskCardNumber;
    /**
     * operDay and transNum are boxed Integers, so an unset value reads back as null, not 0, and
     * unboxing it into an int would throw NullPointerException.
     */
    private Integer operDay;
    private Integer transNum;

    public ExtAppTransactionResponseDto(String resultCode, String resultStr) {
        super(resultCode, resultStr);
    }

    /**
     * Each setter changes this same instance and returns it rather than a copy, so every call in a
     * chain updates one object.
     */
    public ExtAppTransactionResponseDto setRrn(String rrn) {
        this.rrn = rrn;
        return this;
    }

    public ExtAppTransactionResponseDto setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
        return this;
    }

    public ExtAppTransactionResponseDto setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
        return this;
    }

    public ExtAppTransactionResponseDto setReaderType(String readerType) {
        this.readerType = readerType;
        return this;
    }

    public ExtAppTransactionResponseDto setReaderNumber(String readerNumber) {
        this.readerNumber = readerNumber;
        return this;
    }

    public ExtAppTransactionResponseDto setOperDay(Integer operDay) {
        this.operDay = operDay;
        return this;
    }

    public ExtAppTransactionResponseDto setTransNum(Integer transNum) {
        this.transNum = transNum;
        return this;
    }

    public ExtAppTransactionResponseDto setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public ExtAppTransactionResponseDto setMaskCardNumber(String maskCardNumber) {
        this.maskCardNumber = maskCardNumber;
        return this;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getMaskCardNumber() {
        return maskCardNumber;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public String getReaderType() {
        return readerType;
    }

    public String getRrn() {
        return rrn;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
