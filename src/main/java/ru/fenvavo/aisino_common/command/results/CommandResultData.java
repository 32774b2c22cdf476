package ru.fenvavo.aisino_common.command.results;

/**
 * Result data of a command; commands that only succeed or fail return this base, with a line
 * for the log.
 */
public class CommandResultData {
    private String infoLogString;

    public CommandResultData setInfoLogString(String infoLogString) {
        this.infoLogString = infoLogString;
        return this;
    }

    @Override
    public String toString() {
        return infoLogString != null ? getClass().getSimpleName() + ": " + infoLogString : getClass().getSimpleName();
    }
}
