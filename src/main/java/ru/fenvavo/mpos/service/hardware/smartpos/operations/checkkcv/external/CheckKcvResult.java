/*
 * Holds whether the card reader judged the KCV correct. The flag is a boxed Boolean, so it can be
 * null, and toString prints it as it is.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external;

import org.jetbrains.annotations.NotNull;

public class CheckKcvResult {

    private final Boolean isKcvCorrect;

    public CheckKcvResult(Boolean kcvCorrect) {
        isKcvCorrect = kcvCorrect;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @NotNull
    @Override
    public String toString() {
        return String.format("Check kcv result: %s", isKcvCorrect);
    }
}
