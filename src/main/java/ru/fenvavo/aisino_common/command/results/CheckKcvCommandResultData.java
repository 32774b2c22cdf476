package ru.fenvavo.aisino_common.command.results;

/**
 * Whether the key in the PIN pad has the KCV that was given.
 */
public class CheckKcvCommandResultData extends CommandResultData {
    private final boolean kcvCorrect;

    public CheckKcvCommandResultData(boolean kcvCorrect) {
        this.kcvCorrect = kcvCorrect;
    }

    public boolean isKcvCorrect() {
        return kcvCorrect;
    }

    @Override
    public String toString() {
        return "CheckKcvCommandResultData{" + "kcvCorrect=" + kcvCorrect + "}";
    }
}
