/*
 * Pair of a key string and its kcv, kept in final fields. Both values are stored exactly as given,
 * null included, with no validation.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

public class DataKeyData {

    private final String key;
    private final String kcv;

    public DataKeyData(String key, String kcv) {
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
