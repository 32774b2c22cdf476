/*
 * Robolectric tests that call QtSysUtils as the Qt core does and check each effect through
 * Robolectric's shadows. Uptime is checked against a fixed SystemClock, and the logcat dump
 * against a line logged just before it. Reboot and power-off are checked through the power manager
 * and the started activity. Also covered are the device id fallback from IMEI to ANDROID_ID and
 * the about broadcast, which is sent only when the launcher package is installed.
 */
package ru.quaralix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.quaralix.start.AndroidHost;
import ru.quaralix.start.Packages;

@RunWith(RobolectricTestRunner.class)
public class QtSysUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void systemCallsFromTheCore() throws Exception {
        // Constructing AndroidHost points ShadowLog at the file named by LOGCAT_FILE, when that is
        // set, and creates quaralix/logs on external storage; the instance itself is not kept.
        new AndroidHost();
        // Fixing the clock makes elapsedRealtime deterministic, so uptime must return exactly its
        // decimal string.
        SystemClock.setCurrentTimeMillis(123456);
        assertEquals(String.valueOf(SystemClock.elapsedRealtime()), QtSysUtils.uptime());
        assertTrue(QtSysUtils.setDateTime(app, 2026, 12, 14, 10, 30, 0));

        // The distinctive text lets the read-back below find this line among everything else
        // logged so far.
        Log.i("core", "logged line 42");
        File logcat = new File(app.getCacheDir(), "logcat.txt");
        QtSysUtils.writeLogcat(app, logcat.getPath());
        assertTrue(new String(Files.readAllBytes(logcat.toPath()), "UTF-8").contains("logged line 42"));

        QtSysUtils.reboot(app);
        // The PowerManager shadow counts reboot calls, so exactly one call is expected here.
        assertEquals(1, shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).getTimesRebooted());
        QtSysUtils.poweroff(app);
        // Power-off is judged by the shutdown-request action of the next activity the app started.
        assertEquals("android.intent.action.ACTION_REQUEST_SHUTDOWN", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void imeiFallsBackToAndroidId() {
        // No IMEI is set on the telephony shadow yet, so getIMEI is expected to fall back to
        // ANDROID_ID while the slot query gives an empty string.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", QtSysUtils.getIMEI(app));
        assertEquals("", QtSysUtils.getIMEIForSlot(app, 1));

        // Once slot 1 has an IMEI, the per-slot query returns it instead of the empty string.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(1, "356938035643809");
        assertEquals("356938035643809", QtSysUtils.getIMEIForSlot(app, 1));
    }

    @Test
    public void aboutBroadcastGoesOnlyToAnInstalledLauncher() {
        // Without the launcher package installed, the call returns false and sends no broadcast at
        // all.
        assertFalse(QtSysUtils.sendAboutToLouncher(app, "SN1", "Cashbox", 90));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        Packages.installLaunchable(app, "org.ru.quaralix_paymob", "2.0");
        assertTrue(QtSysUtils.sendAboutToLouncher(app, "SN1", "Cashbox", 90));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("org.ru.quaralix.QUARALIX_PACKAGE_INFO", sent.get(0).getAction());
        assertEquals(90, sent.get(0).getIntExtra("cashboxModel", 0));
        assertEquals(app.getPackageName(), sent.get(0).getStringExtra("package"));
    }
}
