/*
 * Describes a reader failure. Codes or descriptions map to the common AllReaderErrorConv. It also
 * holds changeable extra text for other-reader and host errors next to the fixed code and
 * description.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

public interface ErrorEnumInterfaceConv {
    /**
     * Two lookups into the common enum, one by description text and one by code string.
     */
    AllReaderErrorConv getCommonEnumByDescription(String descriptionError);
    AllReaderErrorConv getCommonEnumByCode(String errorCode);

    String getCode();
    String getDescription();

    //Method for working with dynamic condition
    void setOtherErrorReaderDescription(String otherErrorReaderDescription);
    /**
     * The setters fill the host and other-error texts at run time. The matching getters return
     * them.
     */
    void setHostReaderErrorDescription(String hostReaderErrorDescription);

    // condition other error
    String getOtherErrorReaderDescription();
    // condition dynamic host error from host server
    String getHostReaderErrorDescription();

    String getDescriptionByCode(String errorCode);

    /**
     * getFinalDescriptionError and getInformationReader give text with no arguments, unlike
     * getDescriptionByCode, which looks text up by a given code.
     */
    String getFinalDescriptionError();
    String getInformationReader();

    void setHostError(String errorMessage);

    String getCodeHostReaderError();
}
