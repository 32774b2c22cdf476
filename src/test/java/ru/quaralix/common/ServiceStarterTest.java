/*
 * Robolectric tests of the app's start through AppStart.boot and AndroidHost. They check which
 * services the boot broadcast brings up and in what order, and how the nonfiscal setting swaps in
 * the non-fiscal core service. They also check how ServiceStarter reacts to a broadcast, depending
 * on Build.MODEL and on the action it receives.
 */
package ru.quaralix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import ru.quaralix.activity.MainActivity;
import ru.quaralix.start.AndroidHost;
import ru.quaralix.start.AppStart;
import ru.quaralix.start.Packages;

@RunWith(RobolectricTestRunner.class)
public class ServiceStarterTest {

    /**
     * The expected service class names in creation order; AndroidHost keeps its services in a
     * LinkedHashMap, so key order is the order in which they were first created.
     */
    private static final List<String> FISCAL = Arrays.asList(
            AppBusService.class.getName(), FrPrintService.class.getName(), FrCoreService.class.getName(),
            FrMqttService.class.getName(), FrHttpService.class.getName(), CashboxCoreService.class.getName());

    @Test
    public void bootStartsTheServicesAndOpensMainActivity() throws Exception {
        AndroidHost host = AppStart.boot();
        // Comparing as lists checks the order as well as the members.
        assertEquals(FISCAL, Arrays.asList(host.services().keySet().toArray()));
        Activity main = host.activity();
        assertTrue(main instanceof MainActivity);

        // Opening a settings page from the running activity must not replace it: after settling,
        // the host still holds the same MainActivity instance.
        SettingsHelper.showSettingsPage("showMe", "a90", main);
        host.settle();
        assertSame(main, host.activity());
    }

    @Test
    public void nonFiscalSettingStartsTheNonFiscalCoreInstead() throws Exception {
        // the start's setting lays out the nonfisc folder before the boot
        System.setProperty("nonfiscal", "true");
        AndroidHost host;
        try {
            host = AppStart.boot();
        } finally {
            // Clearing in finally keeps the property from leaking into later tests in the same
            // JVM, even when boot throws.
            System.clearProperty("nonfiscal");
        }
        assertTrue(host.services().containsKey(NonFiscalFrCoreService.class.getName()));
        assertFalse(host.services().containsKey(FrCoreService.class.getName()));
        // The non-fiscal core takes the fiscal core's place, so the service count still equals the
        // fiscal list's size.
        assertEquals(FISCAL.size(), host.services().size());
    }

    @Test
    public void modelChecksFollowBuildModel() {
        // The model is set before the host and the receiver run, so both see it.
        ShadowBuild.setModel("MHR-01-F-3");
        AndroidHost host = new AndroidHost();
        Packages.installLaunchable(host.app(), "org.fdroid.fdroid", "1.0");

        // On MY_PACKAGE_REPLACED no activity is started, but eeprom.bin is expected under
        // cashboxdata on the SD card path.
        new ServiceStarter().onReceive(host.app(), new Intent("android.intent.action.MY_PACKAGE_REPLACED"));
        assertNull(shadowOf(host.app()).getNextStartedActivity());
        assertTrue(new File(ServiceStarter.getSdCardPath() + "/quaralix/cashboxdata/eeprom.bin").exists());

        // Boot completion on this model opens the installed store package, marked with the
        // onSystemStart extra.
        new ServiceStarter().onReceive(host.app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent store = shadowOf(host.app()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("org.fdroid.fdroid", store.getComponent().getPackageName());
        assertTrue(store.getBooleanExtra("onSystemStart", false));
    }
}
