package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

/**
 * Результат установки терминальных идентификаторов
 */
public class TerminalIdResultConvData {
    /**
     * Данные терминальных идентификаторов
     */
    private List<String> terminalIdDataList;
    /**
     * Код результата
     */
    private String resultCode;

    /**
     * Установка набора терминальных идентификаторов
     *
     * @param terminalIdDataList данные терминальных идентификаторов
     */
    public void setTerminalIdDataList(List<String> terminalIdDataList) {
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through this object. Before any set, the value is null.
        this.terminalIdDataList = terminalIdDataList;
    }

    /**
     * Установка кода результата
     *
     * @param resultCode код результата
     */
    public void setResultCode(String resultCode) {
        // The result code stays null until it is set; there is no default value.
        this.resultCode = resultCode;
    }

    /**
     * Получение терминальных идентификаторов
     *
     * @return терминальные идентификаторы
     */
    public List<String> getTerminalIdDataList() {
        // The getter returns the stored reference itself, not a copy.
        return terminalIdDataList;
    }

    /**
     * Получение кода результата
     *
     * @return код результата
     */
    public String getResultCode() {
        return resultCode;
    }

}
