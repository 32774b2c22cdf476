/*
 * Waits at startup for the SDK's service before handing over to the fiscal core. From onCreate a
 * timer fires after one second and then every ten seconds, and each run initialises the fiscal
 * module and checks whether SdkApiServices is running. When it is, the service stops itself.
 * onDestroy then cancels the timer, calls SystemExit_Api and starts NonFiscalFrCoreService or
 * FrCoreService, depending on whether a nonfisc path exists on external storage. m_instance is set
 * in onCreate and is used by both the timer task and onDestroy.
 */
package ru.quaralix.cachboxtouch;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.quaralix.common.FrCoreService;
import ru.quaralix.common.GhLogger;
import ru.quaralix.common.NonFiscalFrCoreService;

public class WaitService extends Service {

    private Timer mTimer;
    private WaitTimerTask timerTask;
    private Context m_instance = null;

    public WaitService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so clients can only start this service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 获取sdcard路径
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops further scheduled runs before SystemExit_Api is called; a run
        // already in progress is not interrupted.
        mTimer.cancel();
        A90PaymobFnHelper.apiExit(m_instance);

        boolean nonfiscMode = false;

        // Only whether this path exists decides the mode, and a plain file with that name counts
        // too.
        String path = getSdCardPath() + "/quaralix/cashboxdata/nonfisc";
        File nonFiscalDir= new File(path);
        if (nonFiscalDir.exists()) {
            nonfiscMode = true;
        }
        if (nonfiscMode)
        {
            Intent serviceintent = new Intent(NonFiscalFrCoreService.class.getName());
            serviceintent.setClass(m_instance, NonFiscalFrCoreService.class);
            m_instance.startService(serviceintent);
            GhLogger.log("ma", "START_NONFISCAL");

        }
        else{
            Intent serviceintent = new Intent(FrCoreService.class.getName());
            serviceintent.setClass(m_instance, FrCoreService.class);
            m_instance.startService(serviceintent);
            GhLogger.log("ma", "START_FISCAL");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        m_instance = this;

        mTimer = new Timer();
        timerTask = new WaitTimerTask();

        // First run after 1 s, then every 10 s until stopSelf leads to onDestroy.
        mTimer.schedule(timerTask, 1000, 10000);

    }

    class WaitTimerTask extends TimerTask{

        @Override
        public void run() {
            try{
                // init_1 runs on every tick, so SystemApi is initialised again each time and every
                // tick spends at least two seconds sleeping.
                A90PaymobFnHelper.init_1(m_instance);
                ActivityManager myManager=(ActivityManager)m_instance.getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
                // All running services are scanned; any exception is swallowed, so a failing tick
                // does not end the timer.
                for(int i = 0 ; i<runningService.size();i++)
                {
                    // stop waiting once the vendor SDK service is running
                    if(runningService.get(i).service.getClassName().equals("com.vanstone.appsdk.services.SdkApiServices"))
                    {
                        ((Service) m_instance).stopSelf();
                    }
                }
            }
            catch (Exception err){

            }
        }
    }
}
