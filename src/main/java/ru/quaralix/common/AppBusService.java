/*
 * Declares a Qt-backed Android service and a static helper that asks the given context to start it
 * with an explicit intent, writing each step and the outcome to the system log under one tag.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class AppBusService extends QtService {

    public static void startAppBusService(Context context) {
        Log.i("BUS_STARTER", "Starting Appbus");
        Log.i("BUS_STARTER", "Context");
        Log.i("BUS_STARTER", context.toString());

        Log.i("BUS_STARTER", "Creating intent");
        Intent intent = new Intent(context,  AppBusService.class);
        Log.i("BUS_STARTER", "Intent");
        Log.i("BUS_STARTER", intent.toString());

        Log.i("BUS_STARTER", "Starting service");
        ComponentName cn =  context.startService(intent);

        Log.i("BUS_STARTER", "Component");
        // startService yields null when the system cannot find the service, so that case is logged
        // as a marker instead of being dereferenced.
        if (cn == null)
            Log.i("BUS_STARTER", "CN=NULL");
        else {
            Log.i("BUS_STARTER", "CN=" + cn.toString());
            Log.i("BUS_STARTER", "Appbus started");
        }
    }

}
