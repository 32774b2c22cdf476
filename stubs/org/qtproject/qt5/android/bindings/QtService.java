// Stand-in for the Qt for Android binding QtService (Qt runtime, not available here): a plain
// Android service that, where the real one loads the Qt core for the subclass, only records that
// it was created and started.
package org.qtproject.qt5.android.bindings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class QtService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("QtService", getClass().getSimpleName() + " created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("QtService", getClass().getSimpleName() + " started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Always null here; the real QtService returns the Qt side's binder when it has one.
        return null;
    }
}
