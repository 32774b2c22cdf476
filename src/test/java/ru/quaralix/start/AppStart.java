/*
 * Runs the app's start as a JUnit test under Robolectric, either in a test run or from main
 * through JUnitCore. boot builds an AndroidHost, delivers the boot broadcast, settles, opens the
 * launcher activity and settles again. start surrounds this with a processing server and the Umka
 * fiscal core, then feeds a command file to NativeCore. All configuration comes from system
 * properties: device.model, boot.receiver, server.url and commands.
 */
package ru.quaralix.start;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import ru.fenvavo.processing.stub.ProcessingServer;
import ru.fenvavo.umka.UmkaFiscalCore;
import ru.quaralix.nativecore.NativeCore;

/**
 * The app's start, as the device and the Qt core would run it, in Robolectric: the boot broadcast,
 * the services it starts, the launcher activity, then the commands of the file named by the
 * system property "commands" (see NativeCore for their format).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowM4PaymobHelperJavaNatives.class)
public class AppStart {

    public static void main(String[] args) {
        // Running through JUnitCore makes the RobolectricTestRunner and the configured shadows
        // apply even when started from main.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getMessage());
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Boots the app: the boot broadcast reaches ServiceStarter (or, on a device whose build boots the
     * receiver named by the setting "boot.receiver", that one), then the launcher opens MainActivity.
     * The setting "device.model" gives Build.MODEL.
     */
    public static AndroidHost boot() throws Exception {
        String model = System.getProperty("device.model", "");
        // The model is set before the host and the broadcast, so receivers and services read it.
        if (!model.isEmpty()) ShadowBuild.setModel(model);
        AndroidHost host = new AndroidHost();
        String receiver = System.getProperty("boot.receiver", "");
        System.out.println("boot: " + Intent.ACTION_BOOT_COMPLETED + " " + receiver);
        if (receiver.isEmpty()) {
            // With no receiver named, the broadcast goes to the registered receivers; otherwise
            // the named class is built through its no-arg constructor and its onReceive is called
            // directly.
            host.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        } else {
            ((BroadcastReceiver) Class.forName(receiver).newInstance())
                    .onReceive(host.app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        }
        // Settling here first lets the services started by the boot be running before the launcher
        // activity opens.
        host.settle();
        Intent launch = host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName());
        // NEW_TASK is added because the start comes from the application context, not from an
        // activity.
        host.app().startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle();
        return host;
    }

    /**
     * Without the setting "server.url", the processing server's stand-in is started on this
     * machine and the setting points at it (the commands write ${server.url}). The Umka fiscal
     * core's stand-in runs on localhost, where the app's Umka printing calls it.
     */
    @Test
    public void start() throws Exception {
        ProcessingServer server = null;
        // The property is set so that the commands' ${server.url} points at this local server.
        if (System.getProperty("server.url", "").isEmpty()) {
            server = new ProcessingServer().start(0);
            System.setProperty("server.url", server.url());
            System.out.println("processing server at " + server.url());
        }
        UmkaFiscalCore.ensureStarted();
        try {
            AndroidHost host = boot();
            String commands = System.getProperty("commands", "");
            // With no commands file the start ends after boot; the finally block still stops both
            // servers.
            if (commands.isEmpty()) return;
            try (BufferedReader reader = new BufferedReader(new FileReader(commands))) {
                new NativeCore(host, System.out).run(reader);
            }
            // settle(0) runs two passes to finish the work the last command posted.
            host.settle(0);
        } finally {
            // Only a server started here is stopped; an external one named by server.url is left
            // running.
            if (server != null) server.stop();
            UmkaFiscalCore.stopRunning();
        }
    }
}
