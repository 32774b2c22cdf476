package ru.fenvavo.aisino_common.command.results;

/**
 * Data encrypted under a session key given in clear (hex).
 */
public class EncryptByCustomSessionKeyCommandResultData extends CommandResultData {
    private final String encryptedData;

    public EncryptByCustomSessionKeyCommandResultData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    @Override
    public String toString() {
        return "EncryptByCustomSessionKeyCommandResultData{" + "encryptedData=" + encryptedData + "}";
    }
}
