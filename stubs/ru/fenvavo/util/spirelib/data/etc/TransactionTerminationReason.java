// Stand-in for the Spire reader SDK's reason of a terminated transaction (names as the library's ErrorEnumSpire).
package ru.fenvavo.util.spirelib.data.etc;

public enum TransactionTerminationReason {
    GENERAL_FAILURE("General failure"),
    TRANSACTION_TERMINATED("Transaction terminated"),
    CARD_REMOVED("Card removed"),
    USER_CANCELLED("Cancelled by user"),
    NO_SUPPORTED_APPLICATIONS("No supported applications"),
    CARD_BLOCKED("Card blocked"),
    CHIP_READ_FAILURE("Chip read failure"),
    USER_TIME_OUT("No card presented in time");

    private final String description;

    TransactionTerminationReason(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
