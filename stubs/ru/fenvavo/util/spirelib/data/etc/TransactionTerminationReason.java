// Stand-in for the Spire reader SDK's reason of a terminated transaction (names as the library's ErrorEnumSpire).
package ru.fenvavo.util.spirelib.data.etc;

public enum TransactionTerminationReason {
    USER_CANCELLED("Cancelled by user"),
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
