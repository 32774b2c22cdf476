/*
 * Wraps the terminal SDK's fiscal-device calls as static methods that share one stored Context.
 * Startup goes through init_1, which stores the Context and sets GlobalConstants.CurAppDir to the
 * app's files directory. It then broadcasts an action if a particular process is running, and
 * initialises SystemApi on a worker thread that it waits for. openPort and closePort open and
 * close the device through TaxControlApi and record in systemInited whether it is open. exec sends
 * a request and returns the reply bytes, reopening the port after a negative length; init_1,
 * openPort and closePort each pause two seconds after their work.
 */
package ru.quaralix.cachboxtouch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.TaxControlApi;
import com.vanstone.trans.api.constants.GlobalConstants;
import com.vanstone.utils.CommonConvert;

import ru.quaralix.common.GhLogger;

public class A90PaymobFnHelper {
    /**
     * Read by InitApiThread, exec and closePort1; while it is null, exec returns an empty array
     * and closePort1 reports success without closing.
     */
    private static Context ctx = null;
    private static boolean firstStart = true;
    
    public static void init_1(Context ctx_)
    {
        ctx = ctx_;
        // init_2 must run before init_3 because InitApiThread builds its path from the CurAppDir
        // that init_2 sets.
        init_2(ctx);
        init_3(ctx);
        try{
            Thread.sleep(2000);
        }
        catch (Exception err)
        {}
    }
    
    public static void init_2(Context ctx)
    {
        GlobalConstants.CurAppDir = ctx.getFilesDir().getAbsolutePath();
        ActivityManager manager = (ActivityManager)ctx.getSystemService(ctx.ACTIVITY_SERVICE);
        // Only the first matching process triggers the broadcast because of the break; if none is
        // running, nothing is sent.
        for(ActivityManager.RunningAppProcessInfo appinfo:manager.getRunningAppProcesses()){
            if (appinfo.processName.equals("com.vanstone.insurance")){
                Intent intent = new Intent();
                intent.setAction("com.vanstone.insurance.action");
                intent.putExtra("name", "xiazdong");
                ctx.sendBroadcast(intent);
                break;
            }
        }

    }
    public static void init_3(Context ctx)
    {
        try {
            // SystemInit_Api runs on its own thread and join blocks the caller until it finishes;
            // exceptions are swallowed, so the caller gets no failure signal.
            InitApiThread initApiFn = new InitApiThread();
            initApiFn.start();
            initApiFn.join();
        }
        catch (Exception err)
        {

        }
    }

    public static class InitApiThread extends  Thread{
        public void run(){
            // The directory gets a trailing slash and a NUL character before conversion to bytes,
            // so /data/x/files becomes "/data/x/files/" followed by \0.
            String dir = GlobalConstants.CurAppDir + "/" + '\0';
            GhLogger.log("a90fn", dir);
            // Uses the static ctx, so it must already be set; init_1 sets it, but calling init_3
            // directly does not.
            SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(dir), ctx);
        }
    }

    public static void apiExit(Context ctx)
    {
        SystemApi.SystemExit_Api();
    }

    /**
     * Becomes true once TaxControlOpendev_Api returns without throwing, whatever its code, and
     * closePort1 skips closing while it is false.
     */
    static private boolean systemInited;
    public static boolean openPort(Context ctx)
    {
        A90PaymobFnHelper.ctx = ctx;
        boolean res = openPort1(ctx);
        try{
            Thread.sleep(2000);
        }
        catch (Exception err)
        {}
        return res;
    }

    public static boolean closePort()
    {
        boolean res = closePort1();
        try{
            Thread.sleep(2000);
        }
        catch (Exception err)
        {}
        return res;
    }


    public static boolean openPort1(Context ctx)
    {
        A90PaymobFnHelper.ctx = ctx;
        try {
            // Only a zero return counts as success, but systemInited is set even for a non-zero
            // code, so a later close is still attempted.
            int res = TaxControlApi.TaxControlOpendev_Api();
            systemInited = true;
            return res == 0;
        }
        catch (Exception err) {
            return false;
        }

    }

    public static boolean closePort1()
    {
        // Closing is reported as success without any SDK call when nothing was opened or no
        // Context was ever stored.
        if (systemInited == false)
            return true;
        if (ctx == null)
            return true;
        try {
            int res = TaxControlApi.TaxControlClosedev_Api();
            systemInited = false;
            return (res == 0);
        }
        catch (Exception err)
        {
            return false;
        }
    }
    
    public static byte[] exec(byte[] send_data, int responseLength)
    {
        byte[] res = new byte[0];
        try{
            if (ctx == null) return res;
            if (send_data == null) return res;
            // Replies are limited to this 2048-byte buffer.
            byte[] respBuf = new byte[2048];
            int len = TaxControlApi.TaxControlSenddevWithTimeOut_Api(send_data, respBuf, 10000);// 10 sec
            // A zero or negative length gives an empty array, the same result as a null Context or
            // null request, so callers can't tell these cases apart.
            if (len <= 0)
            {
                res = new byte[0];
            }
            else
            {
                res = new byte[len];
                try{
                    System.arraycopy(respBuf, 0, res, 0, len);
                }
                catch (Exception err){}
            }
            // reopen the port after a device error
            if (len < 0)
            {
                // Reopening adds about four seconds, because closePort and openPort each sleep two
                // seconds; a zero length does not trigger it.
                closePort();
                openPort(ctx);
            }
        }
        catch (Exception err)
        {
            res = new byte[0];
        }
        return res;
    }
}
