/*
 * Declares a Qt-backed Android service and a static helper that starts it from the given context
 * with an explicit intent, logging each step, the resulting component, or a null marker when the
 * system finds no such service.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class NonFiscalFrCoreService extends QtService {

    public static void startNonFiscalFrCoreService(Context context) {
        Log.i("NF_CORE_STARTER", "Starting FrCore");
        Log.i("NF_CORE_STARTER", "Context");
        Log.i("NF_CORE_STARTER", context.toString());

        Log.i("NF_CORE_STARTER", "Creating intent");
        Intent intent = new Intent(context,  NonFiscalFrCoreService.class);
        Log.i("NF_CORE_STARTER", "Intent");
        Log.i("NF_CORE_STARTER", intent.toString());

        Log.i("NF_CORE_STARTER", "Starting service");
        // The intent names this class directly, so no intent filter is needed to resolve it.
        ComponentName cn =  context.startService(intent);

        Log.i("NF_CORE_STARTER", "Component");
        if (cn == null)
            Log.i("NF_CORE_STARTER", "CN=NULL");
        else {
            Log.i("NF_CORE_STARTER", "CN=" + cn.toString());
            Log.i("NF_CORE_STARTER", "NonFiscalFrCoreService started");
        }
    }

}
