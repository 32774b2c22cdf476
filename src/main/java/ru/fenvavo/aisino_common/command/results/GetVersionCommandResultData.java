package ru.fenvavo.aisino_common.command.results;

import java.util.Map;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;

public class GetVersionCommandResultData extends CommandResultData {
    private final int versionBufferLength;
    private final Map<ReaderVersion, ReaderVersionData> versionMap;

    public GetVersionCommandResultData(int versionBufferLength, Map<ReaderVersion, ReaderVersionData> versionMap) {
        this.versionBufferLength = versionBufferLength;
        this.versionMap = versionMap;
    }

    public Map<ReaderVersion, ReaderVersionData> getVersionMap() {
        return versionMap;
    }

    @Override
    public String toString() {
        return "GetVersionCommandResultData{" + "versionBufferLength=" + versionBufferLength + ", " + "versionMap=" + versionMap + "}";
    }
}
