package ru.fenvavo.aisino_common.data;

/**
 * One entry of the reader version buffer.
 */
public class ReaderVersionData {
    private String flag;
    private String version;

    public ReaderVersionData(String flag, String version) {
        this.flag = flag;
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
