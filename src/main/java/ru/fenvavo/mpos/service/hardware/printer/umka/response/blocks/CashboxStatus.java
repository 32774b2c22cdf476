/*
 * Holds the status block of a cash box reply as plain mutable fields, with one getter and one
 * setter per field and a toString that lists every field for logs. Inside Response it is filled by
 * the default Gson converter built in UmkaNetworkManager. That converter reads fields directly and
 * matches JSON keys to field names exactly, so renaming a field changes which key it reads. Every
 * field is a boxed type, String or object, so a key missing from the reply leaves null rather than
 * zero or false.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

public class CashboxStatus {

    /**
     * agentFlags, flags and shortFlags are kept as raw numbers; nothing in this class splits or
     * interprets them.
     */
    private Integer agentFlags;
    /**
     * This is Boolean, not boolean, so null means the reply left the key out. Unboxing it in an if
     * or assigning it to a boolean throws NullPointerException when it is null, and the same holds
     * for every Boolean field here.
     */
    private Boolean allowGames;
    private Boolean allowLotteries;
    private Boolean allowServices;
    /**
     * String fields keep the text exactly as the reply sent it; no trimming or format check
     * happens here.
     */
    private String atmNumber;
    private Boolean automatMode;
    /**
     * cash is the only Long field. The other counters and sums are Integer, so a reply value above
     * 2147483647 in one of them makes Gson fail the whole parse, and the error reaches the
     * receiver's error callback instead of a success callback.
     */
    private Long cash;
    private Integer cashBoxNumber;
    private Integer cashier;
    private Integer cycleNumber;
    /**
     * dt and regDate stay as the text the reply sent; nothing here parses them.
     */
    private String dt;
    private String email;
    private Boolean excisableGoods;
    private Boolean externPrinter;
    /**
     * Gson reads the JSON key fSfDfVersion exactly as the field is spelled. The accessors are
     * named getFSfDfVersion and setFSfDfVersion, but Gson ignores them because it works on fields.
     */
    private Integer fSfDfVersion;
    private Integer fdfVersion;
    private Integer flags;
    private String fnsSite;
    private String fsNumber;
    /**
     * A nested object that Gson parses by the same rules. toString prints it through its own
     * toString, or as null when it is absent.
     */
    private FsStatus fsStatus;
    private Boolean internetOnly;
    /**
     * introductions and payouts are counts held apart from introductionsSum and payoutsSum; this
     * class keeps no relation between a count and its sum.
     */
    private Integer introductions;
    private Integer introductionsSum;
    private Boolean makeBso;
    /**
     * mode and subMode arrive as plain numbers, and this class attaches no meaning to their
     * values.
     */
    private Integer mode;
    private Integer model;
    /**
     * The JSON key is modelstr, but toString prints the value under the label modelStr, so a
     * search of the logs has to use that spelling.
     */
    private String modelstr;
    /**
     * ofdInn, regCashierInn and userInn are Strings, so they compare as text and keep any leading
     * zeros.
     */
    private String ofdInn;
    private String ofdName;
    private Boolean offlineMode;
    private String paymentAddress;
    private String paymentPlace;
    private Integer payouts;
    private Integer payoutsSum;
    private String regCashierInn;
    private String regCashierName;
    private String regDate;
    private Integer regDocNumber;
    private String regNumber;
    /**
     * serial is an Integer, while fsNumber and regNumber are Strings, so only serial goes through
     * numeric parsing and its range limit.
     */
    private Integer serial;
    private Integer shortFlags;
    private Integer subMode;
    private Integer subver;
    private Integer taxes;
    private Boolean useEncryption;
    private String userInn;
    private String userName;
    private Integer ver;

    /**
     * Concatenates every field as name and value pairs, with a few pairs per line separated by
     * newlines. Null fields print as the word null, so a half-filled object still prints without
     * an exception.
     */
    @Override
    public String toString() {
        return "agentFlags: " + agentFlags + ", allowGames: " + allowGames + ", allowLotteries: " + allowLotteries +
                "\nallowServices: " + allowServices + ", atmNumber: " + atmNumber + ", automatMode: " + automatMode +
                "\ncash: " + cash + ", cashBoxNumber: " + cashBoxNumber + ", cashier: " + cashier +
                ", cycleNumber: " + cycleNumber + "\n" + "dt: " + dt + ", email: " + email + ", excisableGoods: " + excisableGoods +
                ", externPrinter: " + externPrinter + "\nfSfDfVersion: " + fSfDfVersion + ", fdfVersion: " + fdfVersion +
                ", flags: " + flags + ", fnsSite: " + fnsSite + "\nfsNumber: " + fsNumber + ", fsStatus: " + fsStatus +
                ", internetOnly: " + internetOnly + ", introductions: " + introductions + "\nintroductionsSum: " +
                introductionsSum + ", makeBso: " + makeBso + ", mode: " + mode + ", model: " + model +
                ", modelStr: " + modelstr + "\nofdInn: " + ofdInn + ", ofdName: " + ofdName + ", offlineMode: " + offlineMode +
                ", paymentAddress: " + paymentAddress + "\npaymentPlace: " + paymentPlace + ", payouts: " + payouts +
                ", payoutsSum: " + payoutsSum + "\nregCashierInn: " + regCashierInn + ", regCashierName: " + regCashierName +
                ", regDate: " + regDate + "\nregDocNumber: " + regDocNumber + ", regNumber: " + regNumber + ", serial: " +
                serial + "\nshortFlags: " + shortFlags + ", subMode: " + subMode + ", subver: " + subver + ", taxes: " + taxes +
                "\nuseEncryption: " + useEncryption + ", userInn: " + userInn + ", userName: " + userName + ", ver: " + ver;
    }

    public Integer getAgentFlags() {
        return agentFlags;
    }

    public void setAgentFlags(Integer agentFlags) {
        this.agentFlags = agentFlags;
    }

    public Boolean getAllowGames() {
        return allowGames;
    }

    public void setAllowGames(Boolean allowGames) {
        this.allowGames = allowGames;
    }

    public Boolean getAllowLotteries() {
        return allowLotteries;
    }

    public void setAllowLotteries(Boolean allowLotteries) {
        this.allowLotteries = allowLotteries;
    }

    public Boolean getAllowServices() {
        return allowServices;
    }

    public void setAllowServices(Boolean allowServices) {
        this.allowServices = allowServices;
    }

    public String getAtmNumber() {
        return atmNumber;
    }

    public void setAtmNumber(String atmNumber) {
        this.atmNumber = atmNumber;
    }

    public Boolean getAutomatMode() {
        return automatMode;
    }

    public void setAutomatMode(Boolean automatMode) {
        this.automatMode = automatMode;
    }

    /**
     * Returns null when the reply had no cash key, so assigning the result to a long throws
     * NullPointerException.
     */
    public Long getCash() {
        return cash;
    }

    public void setCash(Long cash) {
        this.cash = cash;
    }

    public Integer getCashBoxNumber() {
        return cashBoxNumber;
    }

    public void setCashBoxNumber(Integer cashBoxNumber) {
        this.cashBoxNumber = cashBoxNumber;
    }

    public Integer getCashier() {
        return cashier;
    }

    public void setCashier(Integer cashier) {
        this.cashier = cashier;
    }

    public Integer getCycleNumber() {
        return cycleNumber;
    }

    public void setCycleNumber(Integer cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getExcisableGoods() {
        return excisableGoods;
    }

    public void setExcisableGoods(Boolean excisableGoods) {
        this.excisableGoods = excisableGoods;
    }

    public Boolean getExternPrinter() {
        return externPrinter;
    }

    public void setExternPrinter(Boolean externPrinter) {
        this.externPrinter = externPrinter;
    }

    /**
     * The capital F comes from the JavaBean rule of upper-casing the first letter of fSfDfVersion.
     */
    public Integer getFSfDfVersion() {
        return fSfDfVersion;
    }

    public void setFSfDfVersion(Integer fSfDfVersion) {
        this.fSfDfVersion = fSfDfVersion;
    }

    public Integer getFdfVersion() {
        return fdfVersion;
    }

    public void setFdfVersion(Integer fdfVersion) {
        this.fdfVersion = fdfVersion;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public String getFnsSite() {
        return fnsSite;
    }

    public void setFnsSite(String fnsSite) {
        this.fnsSite = fnsSite;
    }

    public String getFsNumber() {
        return fsNumber;
    }

    public void setFsNumber(String fsNumber) {
        this.fsNumber = fsNumber;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this status as well.
     */
    public FsStatus getFsStatus() {
        return fsStatus;
    }

    public void setFsStatus(FsStatus fsStatus) {
        this.fsStatus = fsStatus;
    }

    public Boolean getInternetOnly() {
        return internetOnly;
    }

    public void setInternetOnly(Boolean internetOnly) {
        this.internetOnly = internetOnly;
    }

    public Integer getIntroductions() {
        return introductions;
    }

    public void setIntroductions(Integer introductions) {
        this.introductions = introductions;
    }

    public Integer getIntroductionsSum() {
        return introductionsSum;
    }

    public void setIntroductionsSum(Integer introductionsSum) {
        this.introductionsSum = introductionsSum;
    }

    public Boolean getMakeBso() {
        return makeBso;
    }

    public void setMakeBso(Boolean makeBso) {
        this.makeBso = makeBso;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getModelstr() {
        return modelstr;
    }

    public void setModelstr(String modelstr) {
        this.modelstr = modelstr;
    }

    public String getOfdInn() {
        return ofdInn;
    }

    public void setOfdInn(String ofdInn) {
        this.ofdInn = ofdInn;
    }

    public String getOfdName() {
        return ofdName;
    }

    public void setOfdName(String ofdName) {
        this.ofdName = ofdName;
    }

    public Boolean getOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(Boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getPaymentAddress() {
        return paymentAddress;
    }

    public void setPaymentAddress(String paymentAddress) {
        this.paymentAddress = paymentAddress;
    }

    public String getPaymentPlace() {
        return paymentPlace;
    }

    public void setPaymentPlace(String paymentPlace) {
        this.paymentPlace = paymentPlace;
    }

    public Integer getPayouts() {
        return payouts;
    }

    public void setPayouts(Integer payouts) {
        this.payouts = payouts;
    }

    public Integer getPayoutsSum() {
        return payoutsSum;
    }

    public void setPayoutsSum(Integer payoutsSum) {
        this.payoutsSum = payoutsSum;
    }

    public String getRegCashierInn() {
        return regCashierInn;
    }

    public void setRegCashierInn(String regCashierInn) {
        this.regCashierInn = regCashierInn;
    }

    public String getRegCashierName() {
        return regCashierName;
    }

    public void setRegCashierName(String regCashierName) {
        this.regCashierName = regCashierName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public Integer getRegDocNumber() {
        return regDocNumber;
    }

    public void setRegDocNumber(Integer regDocNumber) {
        this.regDocNumber = regDocNumber;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(String regNumber) {
        this.regNumber = regNumber;
    }

    public Integer getSerial() {
        return serial;
    }

    public void setSerial(Integer serial) {
        this.serial = serial;
    }

    public Integer getShortFlags() {
        return shortFlags;
    }

    public void setShortFlags(Integer shortFlags) {
        this.shortFlags = shortFlags;
    }

    public Integer getSubMode() {
        return subMode;
    }

    public void setSubMode(Integer subMode) {
        this.subMode = subMode;
    }

    public Integer getSubver() {
        return subver;
    }

    public void setSubver(Integer subver) {
        this.subver = subver;
    }

    public Integer getTaxes() {
        return taxes;
    }

    public void setTaxes(Integer taxes) {
        this.taxes = taxes;
    }

    public Boolean getUseEncryption() {
        return useEncryption;
    }

    public void setUseEncryption(Boolean useEncryption) {
        this.useEncryption = useEncryption;
    }

    public String getUserInn() {
        return userInn;
    }

    public void setUserInn(String userInn) {
        this.userInn = userInn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

}
