// Stand-in for m4bank.ru.wangposlib.dto.TerminalActionCodeData (WangPos smart-POS card SDK): TACs of an AID.
package m4bank.ru.wangposlib.dto;

public class TerminalActionCodeData {
    private final String terminalActionCodeDefault;
    private final String terminalActionCodeOnline;
    private final String terminalActionCodeDenial;

    private TerminalActionCodeData(Builder b) {
        terminalActionCodeDefault = b.tacDefault;
        terminalActionCodeOnline = b.tacOnline;
        terminalActionCodeDenial = b.tacDenial;
    }

    public static class Builder {
        private String tacDefault;
        private String tacOnline;
        private String tacDenial;

        public Builder setTerminalActionCodeDefaultl(String v) { tacDefault = v; return this; }
        public Builder setTerminalActionCodeOnline(String v) { tacOnline = v; return this; }
        public Builder setTerminalActionCodeDenial(String v) { tacDenial = v; return this; }
        public TerminalActionCodeData build() { return new TerminalActionCodeData(this); }
    }
}
