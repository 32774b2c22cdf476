/*
 * Robolectric tests of SettingsHelper. They check which activity intent each named settings page
 * starts, depending on the device name and on the installed packages. They also check the Wi-Fi
 * check's message and the client limit that hotspot setup writes to system settings.
 */
package ru.quaralix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.quaralix.start.Packages;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call consumes one intent from the shadow's started-activity queue; null means the page
     * started nothing.
     */
    private Intent page(String name, String device) {
        SettingsHelper.showSettingsPage(name, device, app);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsPagesOpenTheirScreens() {
        assertFalse(SettingsHelper.checkPackage(app, "org.fdroid.fdroid"));
        // Before the store package is installed, checkPackage is false and the appStore page
        // starts nothing.
        assertNull(page("appStore", "a90"));
        Packages.installLaunchable(app, "org.fdroid.fdroid", "1.0");
        assertTrue(SettingsHelper.checkPackage(app, "org.fdroid.fdroid"));
        assertTrue(page("appStore", "a90").getBooleanExtra("extraTab", false));
        assertEquals("org.fdroid.fdroid", page("org.fdroid.fdroid", "a90").getComponent().getPackageName());

        assertEquals(Settings.ACTION_WIFI_SETTINGS, page("wifi", "a90").getAction());
        // The same page name gives different intents per device: tps570 gets an explicit
        // ChooseLockGeneric component, while a90 gets the generic security action.
        assertEquals("com.android.settings.ChooseLockGeneric", page("security", "tps570").getComponent().getClassName());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, page("security", "a90").getAction());
        // The hkb page on a90 starts no activity.
        assertNull(page("hkb", "a90"));

        Packages.installLaunchable(app, "com.mediatek.filemanager", "1.0");
        // With the file manager package installed, the path is passed in the saved_path extra.
        SettingsHelper.showSystemFileManager("/sdcard/quaralix", app);
        assertEquals("/sdcard/quaralix", shadowOf(app).getNextStartedActivity().getStringExtra("saved_path"));
    }

    @Test
    public void wifiAndHotspot() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // With Wi-Fi already on, checkWifi returns only this fixed message ending in a newline.
        assertEquals("WiFi уже был включен до этого\n", SettingsHelper.checkWifi(app, "office", "secret"));

        wifi.setWifiEnabled(false);
        // A client limit of "1" returns an empty string and is stored as the int 1 in
        // wifi_hotspot_max_client_num.
        assertEquals("", SettingsHelper.startHotspot(app, "cashbox", "12345678", "1"));
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "wifi_hotspot_max_client_num"));
        // An empty limit falls back to 5 clients.
        SettingsHelper.startHotspot(app, "cashbox", "12345678", "");
        assertEquals(5, Settings.System.getInt(app.getContentResolver(), "wifi_hotspot_max_client_num"));
    }
}
