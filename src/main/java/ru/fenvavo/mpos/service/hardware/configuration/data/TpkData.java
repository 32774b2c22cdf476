/*
 * Key and kcv pair that WriteTpkCommand passes unchanged to writeTpk; values are stored as given,
 * without checks.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

public class TpkData {

    private final String key;
    private final String kcv;

    public TpkData(String key, String kcv) {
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
