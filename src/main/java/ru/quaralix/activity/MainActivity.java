/*
 * Hosts the Qt user interface in an Android activity and offers a static check that makes sure the
 * file emulating the fiscal EEPROM exists.
 */
package ru.quaralix.activity;

import java.io.File;
import java.io.IOException;

import org.qtproject.qt5.android.bindings.QtActivity;

import ru.quaralix.common.GhLogger;
import ru.quaralix.common.ServiceStarter;

/**
 * The app's screen: the Qt activity that hosts the core's user interface.
 */
public class MainActivity extends QtActivity {

    /**
     * Makes sure the file that emulates the fiscal EEPROM exists, creating an empty one when it is
     * missing. An empty path means the default file on external storage.
     */
    public static boolean checkEepromEmul(String path) {
        // A null or empty path selects eeprom.bin in quaralix/cashboxdata under the root returned
        // by ServiceStarter.getSdCardPath.
        File eeprom = new File(path == null || path.isEmpty()
                ? ServiceStarter.getSdCardPath() + "/quaralix/cashboxdata/eeprom.bin" : path);
        try {
            if (!eeprom.exists()) {
                // The result of mkdirs is ignored; a failure shows up through createNewFile or the
                // final exists check.
                eeprom.getParentFile().mkdirs();
                eeprom.createNewFile();
                GhLogger.log("ma", "EEPROM_EMUL_CREATED: " + eeprom);
            }
        } catch (IOException e) {
            GhLogger.log("ma", "EEPROM_EMUL_ERROR: " + e);
        }
        // The result is whether the file exists after the attempt, so an IOException gives false
        // rather than throwing; a file that already exists is left untouched.
        return eeprom.exists();
    }
}
