/*
 * Declares a Qt-backed Android service with two static helpers: one starts it through an explicit
 * intent, the other stops it and starts it again. Both log each step and the component the system
 * returns, with a null component logged as a marker.
 */
package ru.quaralix.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.qtproject.qt5.android.bindings.QtService;

public class FrMqttService extends QtService {

    public static void startFrMqttService(Context context) {
        Log.i("MQTT_STARTER", "Starting FrMqtt");
        Log.i("MQTT_STARTER", "Context");
        Log.i("MQTT_STARTER", context.toString());

        Log.i("MQTT_STARTER", "Creating intent");
        Intent intent = new Intent(context,  FrMqttService.class);
        Log.i("MQTT_STARTER", "Intent");
        Log.i("MQTT_STARTER", intent.toString());

        Log.i("MQTT_STARTER", "Starting service");
        ComponentName cn =  context.startService(intent);

        Log.i("MQTT_STARTER", "Component");
        // A null component means no such service was found.
        if (cn == null)
            Log.i("MQTT_STARTER", "CN=NULL");
        else {
            Log.i("MQTT_STARTER", "CN=" + cn.toString());
            Log.i("MQTT_STARTER", "FrMqtt started");
        }
    }
    /**
     * Restarts by sending a stop request, blocking the calling thread for 2000 ms, then sending a
     * start request with the same intent.
     */
    public static void restartFrMqttService(Context context) {
    	try
    	{
	        Log.i("MQTT_RESTARTER", "Starting FrMqtt");
	        Log.i("MQTT_RESTARTER", "Context");
	        Log.i("MQTT_RESTARTER", context.toString());
	
	        Log.i("MQTT_RESTARTER", "Creating intent");
	        Intent intent = new Intent(context,  FrMqttService.class);
	        Log.i("MQTT_RESTARTER", "Intent");
	        Log.i("MQTT_RESTARTER", intent.toString());
	
	        Log.i("MQTT_RESTARTER", "Starting service");
	        context.stopService(intent);
        	Log.i("MQTT_RESTARTER", "sleep before start service");
			// If the thread is interrupted during this pause, the start call below is skipped and
			// only the exception is logged.
			Thread.sleep(2000);
			Log.i("MQTT_RESTARTER", "after sleep");
	        ComponentName cn =  context.startService(intent);
	
	        Log.i("MQTT_STARTER", "Component");
	        if (cn == null)
	            Log.i("MQTT_RESTARTER", "CN=NULL");
	        else {
	            Log.i("MQTT_RESTARTER", "CN=" + cn.toString());
	            Log.i("MQTT_RESTARTER", "FrMqtt started");
	        }
    	}
        catch (InterruptedException e) {
        	Log.i("MQTT_RESTARTER error:",  e.toString());
        }
	}

}
