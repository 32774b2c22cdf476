package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class FrPrintService extends QtService {

    /**
     * Starts the print service; a null ComponentName is only logged.
     */
    public static void startFrPrintService(Context context) {
        Log.i("FRPRINT_STARTER", "Starting Frprint");
        Log.i("FRPRINT_STARTER", "Context");
        Log.i("FRPRINT_STARTER", context.toString());

        Log.i("FRPRINT_STARTER", "Creating intent");
        Intent intent = new Intent(context,  FrPrintService.class);
        Log.i("FRPRINT_STARTER", "Intent");
        Log.i("FRPRINT_STARTER", intent.toString());

        Log.i("FRPRINT_STARTER", "Starting service");
        ComponentName cn =  context.startService(intent);

        Log.i("FRPRINT_STARTER", "Component");
        if (cn == null)
            Log.i("FRPRINT_STARTER", "CN=NULL");
        else {
            Log.i("FRPRINT_STARTER", "CN=" + cn.toString());
            Log.i("FRPRINT_STARTER", "Frprint started");
        }
    }

}
