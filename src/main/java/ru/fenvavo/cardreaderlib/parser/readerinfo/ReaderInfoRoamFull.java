/*
 * Builds one version string from a Roam version-info object, with each part followed by a
 * semicolon. Parts are appended in a fixed order: hardware type, boot file, control file, EMV
 * kernel, key, PED, font file, each user file, product serial, Bluetooth MAC address and each
 * parameter file. A part that is null or has empty text is skipped, and each added part is trimmed
 * first.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import com.example.dmitry.roamlib.external.FileVersionInfo;
import com.example.dmitry.roamlib.external.ReaderVersionInfo;

import java.util.List;

public class ReaderInfoRoamFull extends ReaderInfo {

    @Override
    public String createReaderVersion(Object readerVersionData) {
        super.createReaderVersion(readerVersionData);
        ReaderVersionInfo readerVersionInfo = (ReaderVersionInfo) readerVersionData;

        // A null info object returns the version field unchanged, after the base class call above.
        if (readerVersionInfo == null) {
            return readerVersion;
        }

        // Starts from an empty string because each part is appended with +=; e.g. if only the
        // hardware type "X1 " and the key "K2" are present, the result is "X1;K2;".
        readerVersion = "";

        String hardwareType = readerVersionInfo.getHardwareType();
        if (hardwareType != null && !"".equals(hardwareType)) {
            readerVersion += hardwareType.trim() + ";";
        }

        FileVersionInfo bootFileVersion = readerVersionInfo.getBootFileVersion();
        // File-version objects are checked and appended by their toString text, which is trimmed
        // only after the empty check, so text made only of spaces adds just ";".
        if (bootFileVersion != null && !"".equals(bootFileVersion.toString())) {
            readerVersion += bootFileVersion.toString().trim() + ";";
        }

        FileVersionInfo controlFileVersion = readerVersionInfo.getControlFileVersion();
        if (controlFileVersion != null && !"".equals(controlFileVersion.toString())) {
            readerVersion += controlFileVersion.toString().trim() + ";";
        }

        String emvKernelVersion = readerVersionInfo.getEmvKernelVersion();
        if (emvKernelVersion != null && !"".equals(emvKernelVersion)) {
            readerVersion += emvKernelVersion.trim() + ";";
        }

        String keyVersion = readerVersionInfo.getKeyVersion();
        if (keyVersion != null && !"".equals(keyVersion)) {
            readerVersion += keyVersion.trim() + ";";
        }

        String pedVersion = readerVersionInfo.getPedVersion();
        if (pedVersion != null && !"".equals(pedVersion)) {
            readerVersion += pedVersion.trim() + ";";
        }

        String fontFileVersion = readerVersionInfo.getFontFileVersion();
        if (fontFileVersion != null && !"".equals(fontFileVersion)) {
            readerVersion += fontFileVersion.trim() + ";";
        }

        List<FileVersionInfo> userFileVersions = readerVersionInfo.getUserFileVersions();
        // A null list adds nothing, and inside a list, null entries and entries with empty text
        // are skipped.
        if (userFileVersions != null) {
            for (int i = 0; i < userFileVersions.size(); i++) {
                if (userFileVersions.get(i) != null && !"".equals(userFileVersions.get(i).toString())) {
                    readerVersion += userFileVersions.get(i).toString().trim() + ";";
                }
            }
        }

        String productSerialNumber = readerVersionInfo.getProductSerialNumber();
        if (productSerialNumber != null && !"".equals(productSerialNumber)) {
            readerVersion += productSerialNumber.trim() + ";";
        }

        String bluetoothMacAddress = readerVersionInfo.getBluetoothMacAddress();
        if (bluetoothMacAddress != null && !"".equals(bluetoothMacAddress)) {
            readerVersion += bluetoothMacAddress.trim() + ";";
        }

        List<FileVersionInfo> parameterFileVersions = readerVersionInfo.getParameterFileVersions();
        if (parameterFileVersions != null) {
            for (int i = 0; i < parameterFileVersions.size(); i++) {
                if (parameterFileVersions.get(i) != null && !"".equals(parameterFileVersions.get(i).toString())) {
                    readerVersion += parameterFileVersions.get(i).toString().trim() + ";";
                }
            }
        }

        if (readerVersion != null) {
            // Removes each pair of spaces left inside parts, since trim only cleared their ends;
            // e.g. "A  B" becomes "AB", while three spaces in a row leave one.
            readerVersion = readerVersion.replace("  ", "");
        }

        return readerVersion;
    }

}
