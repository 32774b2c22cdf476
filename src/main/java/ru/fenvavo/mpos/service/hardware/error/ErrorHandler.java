/*
 * Declares the contract that AllError implements: getters and setters for message, code, host,
 * host-reader and server details, plus code lookup, result-code resolution and the final
 * description. Setters change the receiving object, so with enum implementations every caller
 * shares the change.
 */
package ru.fenvavo.mpos.service.hardware.error;

import java.util.HashSet;

import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

public interface ErrorHandler {
    public String getDescription();

    public String getCode();

    public String getHostResultCode();

    public void setHostResultCode(String code);

    public String getHostDescription();

    public HashSet<ErrorGroup> getErrorGroupArrayList();

    public String getOtherErrorReaderDescription();

    public void setHostDescription(String hostDescription);

    public void setOtherErrorDescription(String otherErrorReader);

    /**
     * In AllError this adds to the group set and leaves getErrorGroup unchanged.
     */
    public void setErrorGroup(ErrorGroup group);

    public void setErrorCodeString(String errorCodeString);

    public ErrorGroup getErrorGroup();

    public String getCodeHostReaderError();

    public void setHostError(String codeHostReaderError);

    public void setServerDescription(String descriptionServer);

    public String getServerDescription();

    public void setDescriptionHostReader(String descriptionHostReader);

    public String getHostReaderDescription();

    public String getServerCode();

    public void setServerCode(String code);

    public void setResultCode(ResultCode resultCode);


    /**
     * In AllError the result does not depend on the receiver, and unmatched or null codes give
     * UNKNOWN.
     */
    public ErrorHandler getCommonEnumByCode(String code);

    public ResultCode getResultCode();

    public String getFinalDescription();

}
