// Stand-in for m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos (WangPos smart-POS card SDK): one AID.
package m4bank.ru.wangposlib.dto;

public class ApplicationIdentifierWangPos {
    private final String aid;
    private final String appName;
    private final String dol;
    private final String version;
    private final TerminalActionCodeData tacs;
    private final long floorLimit;
    private final int floorLimitInt;
    private final String terminalCapabilitiesText;
    private int cL_CVMLimit;
    private int cL_TransLimit;
    private int terminalCapabilities;

    private ApplicationIdentifierWangPos(Builder b) {
        aid = b.aid; appName = b.appName; dol = b.dol; version = b.version; tacs = b.tacs;
        floorLimit = b.floorLimit; floorLimitInt = b.floorLimitInt; terminalCapabilitiesText = b.terminalCapabilitiesText;
        cL_CVMLimit = b.cL_CVMLimit; cL_TransLimit = b.cL_TransLimit; terminalCapabilities = b.terminalCapabilities;
    }

    public static class Builder {
        private final String aid, appName, dol, version, terminalCapabilitiesText;
        private final TerminalActionCodeData tacs;
        private final long floorLimit;
        private final int floorLimitInt;
        private int cL_CVMLimit, cL_TransLimit, terminalCapabilities;

        public Builder(String aid, String appName, String dol, String version, TerminalActionCodeData tacs,
                       long floorLimit, long threshold, int targetPercent, int maxTargetPercent, long ecTransLimit,
                       int cL_FloorLimit, int cL_OfflineLimit, String terminalCapabilitiesText) {
            this.aid = aid; this.appName = appName; this.dol = dol; this.version = version; this.tacs = tacs;
            this.floorLimit = floorLimit; this.floorLimitInt = cL_FloorLimit; this.terminalCapabilitiesText = terminalCapabilitiesText;
        }

        public Builder setcL_CVMLimit(int v) { cL_CVMLimit = v; return this; }
        public Builder setcL_TransLimit(int v) { cL_TransLimit = v; return this; }
        public Builder setTerminalCapabilities(int v) { terminalCapabilities = v; return this; }
        public ApplicationIdentifierWangPos build() { return new ApplicationIdentifierWangPos(this); }
    }
}
