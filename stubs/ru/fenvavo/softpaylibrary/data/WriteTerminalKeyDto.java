// Stand-in for ru.fenvavo.softpaylibrary.data.WriteTerminalKeyDto (SoftPOS NFC payment SDK).
package ru.fenvavo.softpaylibrary.data;

public class WriteTerminalKeyDto {
    private final TerminalKey terminalKey;

    private WriteTerminalKeyDto(Builder b) {
        terminalKey = b.terminalKey;
    }

    public TerminalKey getTerminalKey() { return terminalKey; }

    public static class Builder {
        private final TerminalKey terminalKey;

        public Builder(TerminalKey terminalKey) { this.terminalKey = terminalKey; }
        public WriteTerminalKeyDto build() { return new WriteTerminalKeyDto(this); }
    }
}
