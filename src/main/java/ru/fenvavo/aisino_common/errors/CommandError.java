/*
 * Carries a failed command's code, text and error type as three immutable strings and is passed to
 * ErrorCallback.onError. ReadCardError extends it with card read details.
 */
package ru.fenvavo.aisino_common.errors;

/**
 * A failed command: the device return code, its description and the command's error type code
 * (ErrorType), which the reader maps to its own errors when the code is not a device code.
 */
public class CommandError {
    private final String code;
    private final String description;
    private final String errorType;

    public CommandError(String code, String description, String errorType) {
        this.code = code;
        this.description = description;
        this.errorType = errorType;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        // Gives, for example, CommandError{code='10', description='Unsupported operation',
        // errorType='10'} for the controller's unsupported answer; a null field prints as null
        // inside the quotes.
        return "CommandError{code='" + code + "', description='" + description + "', errorType='" + errorType + "'}";
    }
}
