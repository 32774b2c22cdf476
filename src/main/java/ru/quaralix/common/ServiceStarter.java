/*
 * Broadcast receiver that, on any intent it receives, brings up the app's background services. On
 * a fixed list of device models it first opens another app's launcher with extra flags, unless the
 * intent reports this package being replaced, and runs model-specific hardware setup. It then
 * starts AppBusService, FrPrintService, either NonFiscalFrCoreService or FrCoreService depending
 * on a folder on external storage, then FrMqttService, FrHttpService and CashboxCoreService, in
 * that order.
 */
package ru.quaralix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import ru.quaralix.activity.MainActivity;

public class ServiceStarter extends BroadcastReceiver {

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Every received intent is logged to the sss file, so each trigger leaves a trace.
        GhLogger.addLogString("sss", "sstarter: I LIVE " + intent.toString());
        String smodel = Build.MODEL.toLowerCase();

        // Models are compared lowercased; all but one are exact matches, while any model
        // containing sanstar82 also qualifies.
        if ((smodel.equals("mhr-01-f-3") || smodel.contains("sanstar82") || smodel.equals("meshera-03-f")|| smodel.equals("meshera-02-f")
        		|| smodel.equals("meshera-02-f-mts") || smodel.equals("meshera-02-f-ltb") || smodel.equals("mhr-01-f-2")
        		|| smodel.equals("neva-01-f") || smodel.equals("neva-01-f-mts") || smodel.equals("neva-01-f-ltb")
        		|| smodel.equals("p1000"))
        		&& !"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()))
        {
            Intent foDroid = context.getPackageManager()
                    .getLaunchIntentForPackage("org.fdroid.fdroid");
            // A missing app gives a null launch intent and the step is skipped.
            if (foDroid != null) {
                foDroid.putExtra("extraTab", true);
                foDroid.putExtra("onSystemStart",true);
                foDroid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(foDroid);
            }
        }
        if (smodel.equals("cs10")) SettingsHelper.cs10FiscalPowerOn();
        if (smodel.equals("mhr-01-f-3")) MainActivity.checkEepromEmul("");

        Intent bus = new Intent("ru.quaralix.common.AppBusService");
        // setClass makes each intent explicit, so the class, not the action string, decides which
        // service starts.
        bus.setClass(context, AppBusService.class);
        context.startService(bus);

        Intent frpr = new Intent("ru.quaralix.common.FrPrintService");
        frpr.setClass(context, FrPrintService.class);
        context.startService(frpr);

        String nonFiscalDir = getSdCardPath() + "/quaralix/cashboxdata/nonfisc";
        File testFile = new File(nonFiscalDir);
        // Example: if quaralix/cashboxdata/nonfisc exists on external storage,
        // NonFiscalFrCoreService starts and ma logs START_NONFISCAL; otherwise FrCoreService
        // starts.
        if (testFile.exists()) {
            Intent core = new Intent("ru.quaralix.common.NonFiscalFrCoreService");
            core.setClass(context, NonFiscalFrCoreService.class);
            context.startService(core);
            GhLogger.log("ma", "START_NONFISCAL");
        } else {
            Intent core = new Intent("ru.quaralix.common.FrCoreService");
            core.setClass(context, FrCoreService.class);
            context.startService(core);
            GhLogger.log("ma", "START_FISCAL");
        }

        Intent mqtt = new Intent("ru.quaralix.common.FrMqttService");
        mqtt.setClass(context, FrMqttService.class);
        context.startService(mqtt);

        Intent fchttp = new Intent("ru.quaralix.common.FrHttpService");
        fchttp.setClass(context, FrHttpService.class);
        context.startService(fchttp);

        Intent coreBase = new Intent("ru.quaralix.common.CashboxCoreService");
        coreBase.setClass(context, CashboxCoreService.class);
        context.startService(coreBase);
    }
}
