package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

/**
 * Receives the answer to a request to send a receipt again.
 */
public interface ResendReceiptInternalHandler extends SessionInternalHandler<ResendReceiptOutputData> {
}
