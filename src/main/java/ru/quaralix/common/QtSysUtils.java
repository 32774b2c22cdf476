/*
 * Gathers static system helpers: rebooting or requesting shutdown, reporting uptime, OS build date
 * and memory, setting the clock, reading a device identifier, dumping the log buffer to a file,
 * and broadcasting cashbox details when one of three launcher packages is installed. The helpers
 * share no state; each takes what it needs from the passed context. Most failures are caught and
 * turned into a return, an empty string or false rather than thrown.
 */
package ru.quaralix.common;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class QtSysUtils
{
    public static void reboot(Context context)
    {
        PowerManager powerManager;
        try
        {
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A null reason asks for a plain reboot; on any exception the stack trace is printed
            // and the call returns.
            String reason = null;
            powerManager.reboot(reason);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    public static void poweroff(Context context) {
        try {
            // Asks the shutdown activity to run with confirmation turned off; NEW_TASK lets a
            // non-activity context start it.
            Intent intent = new Intent("android.intent.action.ACTION_REQUEST_SHUTDOWN");
            intent.putExtra("android.intent.extra.KEY_CONFIRM", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    public static String uptime()
    {
        // Milliseconds since boot, including deep sleep, as a decimal string, e.g. 93000 after
        // about a minute and a half.
        return String.format("%d", SystemClock.elapsedRealtime());
    }

    public static String osBuildDate()
    {
        long buildDate = Build.TIME;
        Date date = new Date(buildDate);
        // Day first, as day.month.year hour:minute:second, in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return formatter.format(date);
    }

    public static long getTotalSystemMemory(Context context)
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Total RAM in bytes as reported by the activity manager.
        return mi.totalMem;
    }

    public static long getAvailableSystemMemory(Context context)
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    public static void setDateTime(Context context, long datetime)
    {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Takes milliseconds since the epoch; unlike the field-based overload, failures propagate
        // to the caller.
        am.setTime(datetime);
    }

    public static boolean setDateTime(Context context, int year, int month, int day, int h, int m, int s)
    {
        try
        {
            Calendar c = Calendar.getInstance();
            // Month is taken 1-based and shifted for Calendar's 0-based months, so 12 becomes 11,
            // December; fields use the default time zone and milliseconds keep their current
            // value.
            c.set(year, month-1, day, h, m, s);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.setTime(c.getTimeInMillis());
        } catch (Exception e) {
            Log.e("GH_LOG", e.toString());
            return false;
        }
        
        return true;
    }

    public static String getIMEI(Context context) {
        String imeiStr = null;
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager)
            {
                try {
                    // Tries slot 0 first; exceptions from either telephony call are swallowed so
                    // the next fallback still runs.
                    imeiStr = telephonyManager.getImei(0);
                } catch( Exception e ) {
                }
                if (null == imeiStr || imeiStr.length() == 0)
                    try {
                        imeiStr = telephonyManager.getDeviceId();
                    } catch( Exception e ) {
                    }
            }
            // With no telephony value it falls back to the secure Android ID, so the result may
            // not be an IMEI at all.
            if (null == imeiStr || imeiStr.length() == 0)
                imeiStr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e)
        {
        }

        // Never returns null; a total failure yields an empty string.
        if (null == imeiStr)
            imeiStr = "";
        return imeiStr;
    }
     
    public static String getIMEIForSlot(Context context, int slot) {
        String imeiStr = null;
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager)
            {
                try {
                    imeiStr = telephonyManager.getImei(slot);
                } catch( Exception e ) {
                }
            }
        }
        catch (Exception e)
        {
        }

        // Only the given slot is tried, with no fallback; null or empty becomes an empty string.
        if (null == imeiStr || imeiStr.length() == 0)
            imeiStr = "";
        return imeiStr;
    }

    public static void writeLogcat(Context context, String filepath)
    {
        Process process;
        try {
            // -d dumps the current log buffer and exits, so the read loop ends at end of stream;
            // the file at filepath is overwritten.
            process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            BufferedWriter bw = new BufferedWriter(new FileWriter(filepath));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                bw.write(line);
                bw.newLine();
            }
            bw.flush();
            bw.close();
            return;
        } catch (IOException e) {
        }
    }

    public static boolean sendAboutToLouncher(Context context, String cashboxSerial, String cashboxModelName, int cashboxModel)
    {
        boolean result = false;
        try {
            // Broadcasts only if one of three launcher packages is present; the result is true
            // only when the broadcast was sent.
            if (isPackageInstalled("org.ru.quaralix_tps570", context) ||
                isPackageInstalled("org.ru.quaralix_limon", context) ||
                isPackageInstalled("org.ru.quaralix_paymob", context)) {
                Intent intent = new Intent();
                // INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps not started
                // since install or a force stop.
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent.setAction("org.ru.quaralix.QUARALIX_PACKAGE_INFO");
                intent.putExtra("cashboxSerial",cashboxSerial);
                intent.putExtra("cashboxModel",cashboxModel);
                intent.putExtra("cashboxModelName", cashboxModelName);
                intent.putExtra("package", context.getPackageName());

                context.sendBroadcast(intent);
                Log.d("CASHBOX", cashboxSerial + " / " + cashboxModelName + " / " + cashboxModel + " / " + context.getPackageName());
                result = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        // Flag 0 requests no extra data; a missing package shows up as NameNotFoundException.
        try {
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
