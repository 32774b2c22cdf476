/*
 * Outcome classification carried by BaseOutputData. It ranges from success through error,
 * exception, decline, password and repeat cases.
 */
package ru.fenvavo.mpos.service.commons.data;

public enum ResultType {

    SUCCESSFUL, NEED_READER_PASSWORD, WITH_ERROR, WITH_ERROR_AND_REQUIRED_REVERSAL,
    WITH_EXCEPTION, ALREADY_AUTHORIZED, DECLINED_BY_HOST, REPEAT_TRANSACTION,
    REPEAT_ONLY_CONTACT_TRANSACTION, ISSUER_UNAVAILABLE, WRONG_PASSWORD
}
