/*
 * Holds a KCV check result as a nullable Boolean. toString prints the text null when no answer is
 * held.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import org.jetbrains.annotations.NotNull;

public class CheckKcvResultDataConv {
    private final Boolean isKcvCorrect;

    public CheckKcvResultDataConv(Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @NotNull
    @Override
    public String toString() {
        return String.format("Check kcv result: %s", String.valueOf(isKcvCorrect));
    }
}
