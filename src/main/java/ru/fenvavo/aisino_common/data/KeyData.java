package ru.fenvavo.aisino_common.data;

/**
 * A key (hex, encrypted under its parent key) and its check value.
 */
public class KeyData {
    private String key;
    private String kcv;

    public KeyData(String key, String kcv) {
        this.key = key;
        this.kcv = kcv;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
