// Stand-in for m4bank.ru.wangposlib.dto.InformationResultData (WangPos smart-POS card SDK): a plain data holder.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.*;
import m4bank.ru.wangposlib.mac.MacData;

public class InformationResultData {
    private String serialNumber;
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
}
