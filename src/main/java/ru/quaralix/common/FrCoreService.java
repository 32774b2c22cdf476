/*
 * Declares a Qt-backed Android service plus static helpers to start and stop it from any context
 * through explicit intents. Starting logs every step and the component the system reports;
 * stopping sends a single stop request and then logs one line.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class FrCoreService extends QtService {

    public static void startFrCoreService(Context context) {
        Log.i("CORE_STARTER", "Starting FrCore");
        Log.i("CORE_STARTER", "Context");
        Log.i("CORE_STARTER", context.toString());

        Log.i("CORE_STARTER", "Creating intent");
        Intent intent = new Intent(context,  FrCoreService.class);
        Log.i("CORE_STARTER", "Intent");
        Log.i("CORE_STARTER", intent.toString());

        Log.i("CORE_STARTER", "Starting service");
        ComponentName cn =  context.startService(intent);

        Log.i("CORE_STARTER", "Component");
        // A null component means the system found no such service, so only the null marker is
        // logged.
        if (cn == null)
            Log.i("CORE_STARTER", "CN=NULL");
        else {
            Log.i("CORE_STARTER", "CN=" + cn.toString());
            Log.i("CORE_STARTER", "FrCore started");
        }
    }

    public static void stopFrCoreService(Context context) {
        // A fresh explicit intent for the same class is enough to identify the service to stop.
        context.stopService(new Intent(context, FrCoreService.class));
        Log.i("CORE_STOPPER", "after stop");
    }
}
