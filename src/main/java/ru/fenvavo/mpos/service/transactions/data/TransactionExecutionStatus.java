/*
 * Lists the stages and prompts an operation can report while it runs, from start through card
 * handling, host exchange and confirmation to abort or update.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum TransactionExecutionStatus {
    STARTED,
    WAITING_FOR_CARD,
    REGISTERING_OPERATION,
    WORKING_WITH_HOST,
    SENDING_STATUS,
    WAITING_FOR_CONFIRM,
    CARD_DATA_PROCESSING,
    GO_ONLINE,
    ABORTED,
    CONFIRMING,
    CONFIGURATION_COMPLETED,
    PLEASE_INSERT_CARD,
    CARD_INSERTED,
    PLEASE_REMOVE_CARD,
    USE_CHIP,
    COMPLETE_MOBILE_INSTRUCTIONS_AND_TAP,
    UPDATE_STARTED,
    PINPAD_ENTER_PIN_STARTED
}
