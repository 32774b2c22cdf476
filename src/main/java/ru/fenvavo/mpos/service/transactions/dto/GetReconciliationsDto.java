/*
 * Holds the inputs of a reconciliation list request: login and session, a phone-time string, a
 * limit and offset, and a date filter. Every field is final and is set once by the constructor, so
 * an instance never changes after it is created.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;

public class GetReconciliationsDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final int limit;
    private final int offset;
    private final DateFilterData filterData;

    /**
     * Login, session and phone time are all String, and limit and offset are both int, so swapping
     * two of them still compiles; no value is checked or defaulted here.
     */
    public GetReconciliationsDto(String login, String session, String transactionPhoneTime, int limit, int offset, DateFilterData filterData) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.limit = limit;
        this.offset = offset;
        this.filterData = filterData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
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

    public DateFilterData getFilterData() {
        return filterData;
    }
}
