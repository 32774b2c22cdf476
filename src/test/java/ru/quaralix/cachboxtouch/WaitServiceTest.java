/*
 * Boots the app through AppStart with the A90 starter as boot receiver and checks which services
 * the host holds. WaitService waits for the SDK service named by SDK. Once that service is up,
 * WaitService ends and FrCoreService runs, or NonFiscalFrCoreService when a nonfisc directory
 * exists under the SD card path. With vanstone.sdk.service set to down, WaitService stays, and
 * neither the SDK service nor a core service is started.
 */
package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quaralix.common.AppBusService;
import ru.quaralix.common.CashboxCoreService;
import ru.quaralix.common.FrCoreService;
import ru.quaralix.common.FrHttpService;
import ru.quaralix.common.FrMqttService;
import ru.quaralix.common.FrPrintService;
import ru.quaralix.common.NonFiscalFrCoreService;
import ru.quaralix.common.ServiceStarterA90;
import ru.quaralix.start.AndroidHost;
import ru.quaralix.start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class WaitServiceTest {

    /**
     * Class name under which the SDK service appears among the host's service keys.
     */
    private static final String SDK = "com.vanstone.appsdk.services.SdkApiServices";

    @Before
    public void setUp() {
        // boot.receiver selects the starter that AppStart.boot runs; with ServiceStarterA90, the
        // boot includes WaitService.
        System.setProperty("boot.receiver", ServiceStarterA90.class.getName());
    }

    @After
    public void tearDown() {
        System.clearProperty("boot.receiver");
        System.clearProperty("vanstone.sdk.service");
    }

    /** Lets the app run until WaitService has gone, at most millis (its first check is at about 3 s). */
    private static List<String> runUntilWaitServiceEnds(AndroidHost host, long millis) {
        // Advances the host in 50 ms steps until WaitService is gone or millis has passed,
        // whichever comes first, and returns the service names as they stand then.
        long end = System.currentTimeMillis() + millis;
        while (host.services().containsKey(WaitService.class.getName()) && System.currentTimeMillis() < end) {
            host.settle(50);
        }
        return new ArrayList<>(host.services().keySet());
    }

    @Test
    public void a90BootWaitsForTheSdkServiceThenStartsTheFiscalCore() throws Exception {
        AndroidHost host = AppStart.boot();
        // Lists are compared in order, so the starter's start sequence is pinned here, before
        // WaitService has made any check.
        assertEquals(Arrays.asList(AppBusService.class.getName(), FrPrintService.class.getName(),
                WaitService.class.getName(), FrMqttService.class.getName(), FrHttpService.class.getName(),
                CashboxCoreService.class.getName()), new ArrayList<>(host.services().keySet()));

        List<String> services = runUntilWaitServiceEnds(host, 6000);
        assertFalse(services.contains(WaitService.class.getName()));
        assertTrue(services.contains(SDK));
        assertTrue(services.contains(FrCoreService.class.getName()));
        assertFalse(services.contains(NonFiscalFrCoreService.class.getName()));
    }

    @Test
    public void nonFiscalFlagStartsTheNonFiscalCore() throws Exception {
        // mkdirs must return true, so the test fails if the directory already exists.
        assertTrue(new File(WaitService.getSdCardPath() + "/quaralix/cashboxdata/nonfisc").mkdirs());
        List<String> services = runUntilWaitServiceEnds(AppStart.boot(), 6000);
        assertTrue(services.contains(NonFiscalFrCoreService.class.getName()));
        assertFalse(services.contains(FrCoreService.class.getName()));
    }

    @Test
    public void withoutTheSdkServiceItKeepsWaiting() throws Exception {
        System.setProperty("vanstone.sdk.service", "down");
        AndroidHost host = AppStart.boot();
        // 4500 ms lies past the first check at about 3 s, so WaitService has had at least one
        // chance to end and must still be there.
        List<String> services = runUntilWaitServiceEnds(host, 4500);
        assertTrue(services.contains(WaitService.class.getName()));
        assertFalse(services.contains(SDK));
        assertFalse(services.contains(FrCoreService.class.getName()));
        host.services().get(WaitService.class.getName()).destroy(); // ends its timer
    }
}
