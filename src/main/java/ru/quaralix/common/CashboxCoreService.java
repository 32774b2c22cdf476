/*
 * Declares a Qt-backed Android service with a static helper that starts it through an explicit
 * intent on the given context and logs each step.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class CashboxCoreService extends QtService {
    public static void startCashboxCore(Context context) {
        Log.i("tag", "Starting CashboxCoreService");
        Log.i("tag", "Context");
        Log.i("tag", context.toString());

        Log.i("tag", "Creating intent");
        Intent intent = new Intent(context, CashboxCoreService.class);
        Log.i("tag", "Intent");
        Log.i("tag", intent.toString());

        Log.i("tag", "Starting service");
        // The returned component names the service the system resolved; it is written to the log
        // as is.
        ComponentName cn = context.startService(intent);

        Log.i("tag", "Component");
        Log.i("tag", cn.toString());
        Log.i("tag", "CashboxCoreService started");
    }
}
