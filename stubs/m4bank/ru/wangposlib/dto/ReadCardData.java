// Stand-in for m4bank.ru.wangposlib.dto.ReadCardData (WangPos smart-POS card SDK): a plain data holder.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.*;
import m4bank.ru.wangposlib.mac.MacData;

public class ReadCardData {
    private String ksn;
    private String encryptedTrackData;
    public String getKsn() { return ksn; }
    public void setKsn(String ksn) { this.ksn = ksn; }
    public String getEncryptedTrackData() { return encryptedTrackData; }
    public void setEncryptedTrackData(String encryptedTrackData) { this.encryptedTrackData = encryptedTrackData; }
}
