// Stand-in for m4bank.ru.wangposlib.dto.ErrorData (WangPos smart-POS card SDK): a plain data holder.
package m4bank.ru.wangposlib.dto;

import m4bank.ru.wangposlib.enums.*;
import m4bank.ru.wangposlib.mac.MacData;

public class ErrorData {
    private int errorCode;
    private String errorDescription;
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorDescription() { return errorDescription; }
    public void setErrorDescription(String errorDescription) { this.errorDescription = errorDescription; }
}
