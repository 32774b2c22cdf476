/*
 * Stand-in for com.vanstone.appsdk.services.SdkApiServices, the Vanstone (Aisino A90) terminal's
 * SDK service (a system app on the device, not in the tree). SystemApi.SystemInit_Api starts it;
 * ru.quaralix.cachboxtouch.WaitService waits until it runs. It does no work of its own here.
 *
 * Setting (see com.vanstone.trans.api.VanstoneInput):
 *   vanstone.sdk.service  up (default): SystemInit_Api starts this service; down: it never comes up
 */
package com.vanstone.appsdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SdkApiServices extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
