/*
 * Five request kinds as plain constants with no attached codes or behavior.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TransactionRequest {
    REGISTER,
    STATUS,
    CONFIRM,
    REVERSAL_OF_LAST,
    LAST_OPERATION_STATUS;
}
