/*
 * Runs when this receiver gets a broadcast. It writes a marker line to the log. On a fixed list of
 * device models it also launches the app-store package with two boolean extras. After that it
 * starts six services, one after another. The launch only happens on the listed models, but the
 * services are started on every device.
 */
package ru.quaralix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ru.quaralix.cachboxtouch.WaitService;

public class ServiceStarterA90 extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        GhLogger.addLogString("sss", "sstarter a90: I LIVE v 100");

        // The model is lowercased before matching, so case does not matter. A model outside the
        // list skips only the app-store launch.
        String modelStr = Build.MODEL.toLowerCase();

        if (modelStr.equals("mhr-01-f-3") ||
                modelStr.equals("meshera-03-f") ||
                modelStr.equals("meshera-02-f") ||
                modelStr.equals("meshera-02-f-mts") ||
                modelStr.equals("meshera-02-f-ltb") ||
                modelStr.equals("mhr-01-f-2") ||
                modelStr.equals("neva-01-f") ||
                modelStr.equals("neva-01-f-mts") ||
                modelStr.equals("neva-01-f-ltb")) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("org.fdroid.fdroid");
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. In that case nothing is launched and the service starts still
            // run.
            if (launchIntent != null) {
                launchIntent.putExtra("extraTab", true);
                launchIntent.putExtra("onSystemStart", true);

                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags the launch intent already
                // had.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }


        Intent appBusIntent;
        appBusIntent =
                new Intent(
                        "ru.quaralix.common.AppBusService");
        // setClass makes each intent explicit, so the component is chosen by class and the action
        // string is only carried along. The same pattern repeats for every service below, in a
        // fixed order.
        appBusIntent.setClass(context, AppBusService.class);
        context.startService(appBusIntent);

        Intent frPrintService;
        frPrintService =
                new Intent(
                        "ru.quaralix.common.FrPrintService");
        frPrintService.setClass(context, FrPrintService.class);
        context.startService(frPrintService);

        Intent waitServiceIntent;
        waitServiceIntent =
                new Intent(
                        "ru.quaralix.cachboxtouch.WaitService");
        waitServiceIntent.setClass(context, WaitService.class);
        context.startService(waitServiceIntent);

        Intent mqttServiceIntent;
        mqttServiceIntent =
                new Intent(
                        "ru.quaralix.common.FrMqttService");
        mqttServiceIntent.setClass(context, FrMqttService.class);
        context.startService(mqttServiceIntent);

        Intent frHttpIntent;
        frHttpIntent =
                new Intent(
                        "ru.quaralix.common.FrHttpService");
        frHttpIntent.setClass(context, FrHttpService.class);
        context.startService(frHttpIntent);

        Intent cbcoreIntent;
        cbcoreIntent = new Intent(
                        "ru.quaralix.common.CashboxCoreService");
        cbcoreIntent.setClass(context, CashboxCoreService.class);
        context.startService(cbcoreIntent);
    }
}
