/*
 * Service-level result of a kcv check, holding a boxed Boolean that may be null; toString uses
 * String.valueOf, so a null value prints as "null".
 */
package ru.fenvavo.mpos.service.internal.smartpos.checkkcv;

import org.jetbrains.annotations.NotNull;

public class CheckKcvResult {

    /**
     * True if kcv is correct, false if not.
     */
    private final Boolean isKcvCorrect;

    public CheckKcvResult(Boolean isKcvCorrect) {
        this.isKcvCorrect = isKcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @NotNull
    @Override
    public String toString() {
        return String.format("Check kcv result: %s",
                String.valueOf(isKcvCorrect));
    }

}
