/*
 * Wraps the Boolean outcome of a KCV comparison; because it is boxed it may be null, which
 * toString renders as the word null.
 */
package ru.fenvavo.cardreaderlib.data;

import org.jetbrains.annotations.NotNull;

public class CheckKcvResultData {

    private final Boolean isKcvCorrect;

    public CheckKcvResultData(Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @NotNull
    @Override
    public String toString() {
        return String.format("CheckKcvResult: %s", String.valueOf(isKcvCorrect));
    }

}
