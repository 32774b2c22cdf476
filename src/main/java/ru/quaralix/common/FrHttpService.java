/*
 * Declares a Qt-backed Android service and a static helper that starts it via an explicit intent
 * on the given context, logging each step under its own tag.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class FrHttpService extends QtService {

    public static void startFrHttpService(Context context) {
        Log.i("FRHTTP_STARTER", "Starting FrHttp");
        Log.i("FRHTTP_STARTER", "Context");
        Log.i("FRHTTP_STARTER", context.toString());

        Log.i("FRHTTP_STARTER", "Creating intent");
        Intent intent = new Intent(context,  FrHttpService.class);
        Log.i("FRHTTP_STARTER", "Intent");
        Log.i("FRHTTP_STARTER", intent.toString());

        Log.i("FRHTTP_STARTER", "Starting service");
        ComponentName cn =  context.startService(intent);

        Log.i("FRHTTP_STARTER", "Component");
        // startService returns null when no matching service is found, so that case gets a marker
        // line rather than a component name.
        if (cn == null)
            Log.i("FRHTTP_STARTER", "CN=NULL");
        else {
            Log.i("FRHTTP_STARTER", "CN=" + cn.toString());
            Log.i("FRHTTP_STARTER", "FrHTTP started");
        }
    }

}
