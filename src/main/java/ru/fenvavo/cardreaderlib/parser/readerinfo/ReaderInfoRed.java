/*
 * Builds reader info from string-keyed tables: the version joins up to four table values, each
 * followed by a semicolon, and the KSN and serial number are single lookups. A null table leaves
 * the matching field as it was and returns it.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import java.util.Hashtable;

public class ReaderInfoRed extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionRawData) {
        super.createReaderVersion(readerVersionRawData);
        Hashtable<String, String> readerVersionDataArray = (Hashtable<String, String>) readerVersionRawData;
        String tmp;
        if (readerVersionDataArray != null) {
            // The version is reset only when a table is given; e.g. bootloader "1.2", charging
            // "true" and firmware "3.0" with no hardware entry give "1.2;true;3.0;".
            readerVersion = "";

            tmp = readerVersionDataArray.get("bootloaderVersion");
            if(tmp != null && !"".equals(tmp)) {
                readerVersion += tmp + ";";
            }

            tmp = readerVersionDataArray.get("isCharging");
            // Unlike the other keys, this entry is added only when it equals "true", so a reader
            // that is not charging adds nothing.
            if(tmp != null && "true".equals(tmp)) {
                readerVersion += tmp + ";";
            }

            tmp = readerVersionDataArray.get("hardwareVersion");
            if(tmp != null && !"".equals(tmp)) {
                readerVersion += tmp + ";";
            }

            tmp = readerVersionDataArray.get("firmwareVersion");
            if(tmp != null && !"".equals(tmp)) {
                readerVersion += tmp + ";";
            }
        }
        return readerVersion;
    }

    @Override
    public String createKsn(Object ksnData) {
        Hashtable<String, String> ksnDataArray = (Hashtable<String, String>) ksnData;
        if (ksnDataArray != null) {
            ksn = ksnDataArray.get("emvKsn");
        }
        return ksn;
    }

    @Override
    public String createSerialNumber(Object serialNumberData) {
        Hashtable<String, String> serialNumberDataArray = (Hashtable<String, String>) serialNumberData;
        if (serialNumberDataArray != null) {
            serialNumber = serialNumberDataArray.get("serialNumber");
        }
        return serialNumber;
    }

}
