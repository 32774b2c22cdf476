/*
 * Key and kcv pair that WriteTmkCommand passes unchanged to writeTmk; values are stored as given,
 * without checks.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

public class TmkData {

    private final String key;
    private final String kcv;

    public TmkData(String key, String kcv) {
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
