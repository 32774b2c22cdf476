/*
 * Builds reader info from Roam objects: the version text is cleaned into a semicolon-separated
 * string, while the KSN and serial number take the input's toString and keep their previous value
 * on null input.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import com.example.dmitry.roamlib.external.ReaderVersion;

public class ReaderInfoRoamBase extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionRawData) {
        super.createReaderVersion(readerVersionRawData);
        ReaderVersion readerVersionData = (ReaderVersion) readerVersionRawData;
        readerVersion = "";
        // Drops every character except letters, digits, hyphen, space, semicolon and colon, then
        // turns each run of spaces into one semicolon; e.g. "V1.2  boot:3" becomes "V12;boot:3".
        readerVersion = readerVersionData.getVersion().replaceAll("[^a-zA-Z0-9- ;:]", "");
        readerVersion = readerVersion.replaceAll("[ ]+", ";");
        return readerVersion;
    }

    @Override
    public String createKsn(Object ksnData) {
        if(ksnData != null) {
            ksn = ksnData.toString();
        }
        return ksn;
    }

    @Override
    public String createSerialNumber(Object serialNumberData) {
        if(serialNumberData != null) {
            serialNumber = serialNumberData.toString();
        }
        return serialNumber;
    }

}
