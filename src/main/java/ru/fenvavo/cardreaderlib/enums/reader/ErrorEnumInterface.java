/*
 * Describes a reader error that exposes its code and description and maps a code or a description
 * onto AllReaderError. It also keeps separate host and other description texts, plus a host error
 * code, from which a final description and reader information are read back.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

public interface ErrorEnumInterface {

    public String getCode();

    public String getDescription();

    public AllReaderError getCommonEnumByCode(String code);

    public AllReaderError getCommonEnumByDescription(String description);

    public String getDescriptionByCode(String code);

    public void setHostReaderErrorDescription(String description);

    public void setOtherErrorReaderDescription(String description);

    public void setHostError(String errorCode);

    public String getFinalDescriptionError();

    public String getCodeHostReaderError();

    public String getHostReaderErrorDescription();

    public String getOtherErrorReaderDescription();

    public String getInformationReader();
}
