/*
 * Immutable holder of one paged list request. Every value is fixed in the constructor and only
 * read back through getters, so asking for another page means building a new object with a new
 * offset.
 */
package ru.fenvavo.mpos.service.transactions.dto;

/**
 * Request data of the list of current transactions of one kind (e.g. "REVERSAL"), a page of it.
 */
public class GetCurrentTransactionsListDto {

    private final String login;
    private final String session;
    private final String requestType;
    private final String transactionPhoneTime;
    /**
     * Page size and start position are stored as given with no range check, so zero or negative
     * values pass through unchanged.
     */
    private final int limit;
    private final int offset;

    public GetCurrentTransactionsListDto(String login, String session, String requestType,
                                         String transactionPhoneTime, int limit, int offset) {
        this.login = login;
        this.session = session;
        this.requestType = requestType;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }
}
