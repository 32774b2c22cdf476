package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import ru.quaralix.common.AppBusService;
import ru.quaralix.common.CashboxCoreService;
import ru.quaralix.common.FrCoreService;
import ru.quaralix.common.FrHttpService;
import ru.quaralix.common.FrMqttService;
import ru.quaralix.common.FrPrintService;
import ru.quaralix.common.NonFiscalFrCoreService;
import ru.quaralix.common.ServiceStarterA90;

@RunWith(RobolectricTestRunner.class)
public class WaitServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Runs WaitService until the SDK service is seen (it then stops itself), then destroys it. */
    private List<String> waitForSdkAndStop() throws Exception {
        ActivityManager.RunningServiceInfo sdk = new ActivityManager.RunningServiceInfo();
        sdk.service = new ComponentName("com.vanstone.appsdk", "com.vanstone.appsdk.services.SdkApiServices");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(sdk));

        ServiceController<WaitService> controller = Robolectric.buildService(WaitService.class).create();
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(controller.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        startedServices(); // the SDK service started by the init
        controller.destroy();
        return startedServices();
    }

    @Test
    public void bootStartsWaitServiceWhichStartsTheFiscalCoreOnceTheSdkRuns() throws Exception {
        new ServiceStarterA90().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(java.util.Arrays.asList(AppBusService.class.getName(), FrPrintService.class.getName(),
                WaitService.class.getName(), FrMqttService.class.getName(), FrHttpService.class.getName(),
                CashboxCoreService.class.getName()), startedServices());

        assertEquals(Collections.singletonList(FrCoreService.class.getName()), waitForSdkAndStop());
    }

    @Test
    public void nonFiscalFlagStartsTheNonFiscalCore() throws Exception {
        assertTrue(new File(WaitService.getSdCardPath() + "/quaralix/cashboxdata/nonfisc").mkdirs());
        assertEquals(Collections.singletonList(NonFiscalFrCoreService.class.getName()), waitForSdkAndStop());
    }
}
