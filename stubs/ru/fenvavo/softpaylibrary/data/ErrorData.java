// Stand-in for ru.fenvavo.softpaylibrary.data.ErrorData (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

import ru.fenvavo.softpaylibrary.enums.ErrorType;

public class ErrorData {
    private final ErrorType errorType;
    private final String description;

    public ErrorData(ErrorType errorType, String description) {
        this.errorType = errorType;
        this.description = description;
    }

    public ErrorType getErrorType() { return errorType; }
    public String getDescription() { return description; }
}
