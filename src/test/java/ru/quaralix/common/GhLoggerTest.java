/*
 * Covers the logger's file output, its hex formatting and its Android helpers. Log lines go to
 * quaralix/logs/log_java_<tag>.txt under external storage, each prefixed with a time of day to the
 * millisecond, and byte arrays are written as uppercase hex. getBuildModel lowercases the device
 * model. getPackageRmkName returns an installed package name joined to its version by '#', and the
 * result stays the same after another candidate package is installed. startApkFile starts an
 * install activity for an APK path.
 */
package ru.quaralix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import ru.quaralix.start.AndroidHost;
import ru.quaralix.start.Packages;

@RunWith(RobolectricTestRunner.class)
public class GhLoggerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logLinesGoToTheTagFile() throws Exception {
        // An AndroidHost is constructed before logging; the test keeps no reference to it.
        new AndroidHost();
        GhLogger.log("core", "first");
        GhLogger.baLog("core", new byte[] {0x0A, -1});
        File file = new File(Environment.getExternalStorageDirectory(), "quaralix/logs/log_java_core.txt");
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // (?s) lets the pattern span the newline, each entry ends with \n, and the bytes 0x0A, -1
        // are written as 0AFF.
        assertTrue(text.matches("(?s)\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: first\n\\d\\d:\\d\\d:\\d\\d\\.\\d{3}: 0AFF\n"));

        assertNull(GhLogger.byteArrayToString(null));
        assertEquals("", GhLogger.byteArrayToString(new byte[0]));
        // Each byte gives two digits with a leading zero kept, so 0 is "00", 127 is "7F" and -128
        // is "80".
        assertEquals("007F80", GhLogger.byteArrayToString(new byte[] {0, 127, -128}));
    }

    @Test
    public void packageAndModelNames() {
        // Clearing the static name makes getPackageRmkName look again instead of returning a value
        // left by an earlier test.
        ReflectionHelpers.setStaticField(GhLogger.class, "packageRmkName_", "");
        ShadowBuild.setModel("A90");
        assertEquals("a90", GhLogger.getBuildModel(app));

        Packages.installLaunchable(app, "com.lifepay.ui", "3.1");
        Packages.installLaunchable(app, "ru.quaralix.cachboxrmk390", "7.2");
        assertEquals("ru.quaralix.cachboxrmk390#7.2", GhLogger.getPackageRmkName(app));
        Packages.installLaunchable(app, "ru.quaralix.cachboxtouchonly", "1.0");
        assertEquals("ru.quaralix.cachboxrmk390#7.2", GhLogger.getPackageRmkName(app));

        GhLogger.startApkFile(app, "/sdcard/update.apk");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent carries the APK path as its data URI, together with the package-archive MIME
        // type.
        assertEquals("/sdcard/update.apk", install.getData().getPath());
    }
}
