// Stand-in for com.example.dmitry.roamlib.external.FileVersionInfo (ROAM reader SDK): one file's version.
package com.example.dmitry.roamlib.external;

public class FileVersionInfo {

    private final String version;

    public FileVersionInfo(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return version;
    }
}
