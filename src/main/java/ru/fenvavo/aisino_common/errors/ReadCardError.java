/*
 * Extends CommandError with the card status to resume from, how the failed read goes on, and a
 * chip-locked flag, all fixed at construction. It reaches the handler through the same onError
 * path as every other command error, so a handler checks the error's type before it can read these
 * fields.
 */
package ru.fenvavo.aisino_common.errors;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;

/**
 * A card read that did not give card data, with the card status to go on from.
 */
public class ReadCardError extends CommandError {
    private final ReadCardStatus readCardStatus;
    private final ReadCardErrorMode errorMode;
    private final boolean chipLocked;

    public ReadCardError(String code, String description, String errorType, ReadCardStatus readCardStatus,
                         ReadCardErrorMode errorMode, boolean chipLocked) {
        super(code, description, errorType);
        this.readCardStatus = readCardStatus;
        this.errorMode = errorMode;
        this.chipLocked = chipLocked;
    }

    public ReadCardStatus getReadCardStatus() {
        return readCardStatus;
    }

    public ReadCardErrorMode getErrorMode() {
        return errorMode;
    }

    public boolean isChipLocked() {
        return chipLocked;
    }

    @Override
    public String toString() {
        // Appends the three extra fields to the parent's text, for example "...
        // status=PleaseInsertCard mode=Fallback chipLocked=false".
        return super.toString() + " status=" + readCardStatus + " mode=" + errorMode + " chipLocked=" + chipLocked;
    }
}
