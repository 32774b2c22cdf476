// Stand-in for com.example.dmitry.roamlib.external.ReaderVersion (ROAM reader SDK): the version text.
package com.example.dmitry.roamlib.external;

public class ReaderVersion {

    private final String version;

    public ReaderVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
