// Stand-in for m4bank.ru.wangposlib.mac.EncryptedHashesContainer (WangPos smart-POS card SDK): MACs of the operation and their encrypted working keys.
package m4bank.ru.wangposlib.mac;

public class EncryptedHashesContainer {
    private final String ewk;
    private final String mac;
    private final String autoReversalEwk;
    private final String autoReversalMac;

    public EncryptedHashesContainer(String ewk, String mac, String autoReversalEwk, String autoReversalMac) {
        this.ewk = ewk;
        this.mac = mac;
        this.autoReversalEwk = autoReversalEwk;
        this.autoReversalMac = autoReversalMac;
    }

    public String getEwk() { return ewk; }
    public String getMac() { return mac; }
    public String getAutoReversalEwk() { return autoReversalEwk; }
    public String getAutoReversalMac() { return autoReversalMac; }
}
