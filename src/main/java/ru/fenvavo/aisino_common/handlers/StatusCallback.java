/*
 * Receives progress changes while a payment runs; unlike the other handlers, it has no error
 * method.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.enums.TransactionStatus;

public interface StatusCallback {
    void onStatusChanged(TransactionStatus transactionStatus);
}
