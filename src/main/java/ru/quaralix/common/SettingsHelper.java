/*
 * Static helpers for device setup and navigation. They check whether a package has activities,
 * find a 192.168.x.x address and start a Wi-Fi hotspot through a hidden API. They also run a Wi-Fi
 * connection test that returns a Russian text report and open settings screens or apps chosen by a
 * key name. The rest open the file manager and power on the fiscal device by writing to a sysfs
 * file. The methods share no state other than the log tag. Several of them call Thread.sleep, so
 * they block the calling thread for 5 to 14 seconds.
 */
package ru.quaralix.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RecoverySystem;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import ru.quaralix.activity.MainActivity;

public class SettingsHelper {
    private static SettingsHelper m_instance = null;
    private static final String TAG = "stshlp";

    /**
     * Each new instance overwrites the static m_instance, so it always holds the most recently
     * constructed helper.
     */
    public SettingsHelper() {
        m_instance = this;
    }


    /**
     * Asks which activities resolve for an intent limited to this package. An installed package
     * with no activities still gives false.
     */
    public static boolean checkPackage(Context c, String packageName) {
        PackageManager pm = c.getPackageManager();
        Intent i = new Intent().setPackage(packageName);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(i, PackageManager.GET_INTENT_FILTERS);
        if (null == resolveInfo || resolveInfo.size() < 1) {
            return false;
        }
        return true;
    }


    /**
     * Walks every address on every interface and keeps the last one that starts with "192.168.".
     * With several such addresses, the result depends on enumeration order. Any exception stops
     * the walk and returns what was found so far, or "" if nothing was.
     */
    public static String getHotspotAddress(Context c) {
        String addr = "";

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress intetAddress = enumIpAddr.nextElement();
                    String host = intetAddress.getHostAddress();

                    String intName = networkInterface.getName();


                    if (host.startsWith("192.168.")) {
                        addr = host;
                    }
                }
            }
        } catch (Exception e) {

        }

        return addr;

    }

    public static String startHotspot(Context c, String ssid, String password, String maxConnNum) {
        GhLogger.log("stshlp", "BEFORE_APP_HOTSPOT: " + ssid);
        // Only the exact string "1" gives 1. Any other value, such as "3" or "10", gives 5. A null
        // maxConnNum throws here, before any setting changes.
        int maxClientsNum = maxConnNum.equals("1") ? 1 : 5;

        Settings.System.putInt(c.getContentResolver(), "wifi_hotspot_max_client_num", maxClientsNum);

        WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

        // The station radio is turned off before the access point is enabled. The 5-second pause
        // gives it time to go down.
        if ((null != wm) && (wm.isWifiEnabled())) {
            wm.setWifiEnabled(false);

            try {
                Thread.sleep(5000);
            } catch (Exception ex) {
            }
        }


        // SSID and key are used as given here. checkWifi, by contrast, wraps them in double
        // quotes.
        WifiConfiguration wc = new WifiConfiguration();
        wc.SSID = ssid;
        wc.preSharedKey = password;

        GhLogger.log("stshlp", "INIT_CONF " + ssid);

        wc.hiddenSSID = false;

        wc.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

        wc.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
        wc.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wc.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

        // If wm is null, addNetwork throws. The exception is caught below, so the hotspot is not
        // enabled and the failure is only logged.
        try {
            wm.addNetwork(wc);

            // hidden API, reached through reflection
            Method method = wm.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            method.invoke(wm, wc, true);
        } catch (Exception ex2) {
            GhLogger.log("stshlp", ex2.toString());
        }

        // The method returns an empty string on every path, so success or failure shows only in
        // the log.
        return "";
    }

    /**
     * The method acts only when Wi-Fi is off. It turns Wi-Fi on, joins the given network, checks
     * connectivity and appends one report line per step. When Wi-Fi is already on, it just reports
     * that.
     */
    public static String checkWifi(Context c, String ssid, String password) {
        String rs = "";

        try {
            String login = ssid;
            String pswd = password;

            WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

            if ((null != wm) && (! wm.isWifiEnabled())) {
                rs += "WiFi был выключен. Включение WiFi\n";
                wm.setWifiEnabled(true);
                Thread.sleep(7000);


                rs += "Пытаюсь подключиться к сети officenet\n";

                WifiConfiguration wc = new WifiConfiguration();
                // WifiConfiguration expects ASCII SSIDs and pre-shared keys wrapped in double
                // quotes. For example, ssid abc becomes "abc" with the quotes included.
                wc.SSID = "\"".concat(login).concat("\"");
                wc.preSharedKey = "\"".concat(pswd).concat("\"");

                int netwkId = wm.addNetwork(wc);

                // The steps run in this order: save the config, drop the current link, enable the
                // new network while disabling the others, and reconnect. The 7-second wait gives
                // the link time to come up before connectivity is read.
                wm.saveConfiguration();
                wm.disconnect();

                wm.enableNetwork(netwkId, true);

                wm.reconnect();

                Thread.sleep(7000);


                ConnectivityManager connectivityManager = (ConnectivityManager) c.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();

                // isConnectedOrConnecting also counts a link that is still connecting. The active
                // network may also be something other than this Wi-Fi network.
                boolean hasInternetConnection = nInfo != null && nInfo.isConnectedOrConnecting();

                rs += "Интернет: " + (hasInternetConnection ? "есть" : "нет") + "\n";
            }

            else
            {
                rs += "WiFi уже был включен до этого\n";
            }

        }
        catch (Exception ex2) {
            // Any exception replaces the whole report accumulated so far with the exception text.
            rs = ex2.toString();
        }

        GhLogger.log("stshlp", "WIFI_CHECK_RESULT: " + rs);

        return rs;
    }

    /**
     * Chooses what to open by pName. Most branches only build launchIntent and leave it to the
     * common launch at the end. The showMe, hitob, storka, rtest and inputMethod branches act
     * directly, and hkb does nothing. A non-empty unknown name is launched as a package name and
     * returns early, while an empty name opens nothing.
     */
    public static void showSettingsPage(String pName, String deviceName, Context c) {
        GhLogger.log(TAG, "showSettingsPage " + pName);

        Intent launchIntent = null;

        if (pName.equals("showMe")) {
            try {
                Intent it = new Intent(c, MainActivity.class);
                // The CLEAR_TOP and SINGLE_TOP flags bring an existing MainActivity forward
                // instead of stacking a new one. No NEW_TASK flag is set, so a non-activity
                // context makes this throw, and the error is logged as NOT_FOUND.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                c.startActivity(it);
            } catch (Exception e) {
                GhLogger.log(TAG, "NOT_FOUND: " + e.toString());
            }
        }

        else if (pName.equals("hitob")) {
            try {
               // The thread runs asynchronously, so errors inside it are not caught here.
               new RunHitOpThread(c).start();

            } catch (Exception e) {
                GhLogger.log(TAG, "NOT_FOUND: " + e.toString());
            }
        }

        else if (pName.equals("storka")) {
            try {
                Object stsm = c.getSystemService("statusbar");

                Class<?> StatusBarManager = Class.forName("android.app.StatusBarManager");

                // expandSettingsPanel is not public API, so it is reached by reflection on the
                // "statusbar" system service. Any failure is only logged.
                Method expand = StatusBarManager.getMethod("expandSettingsPanel");
                expand.invoke(stsm);

            } catch (Exception e) {
                GhLogger.log(TAG, "NOT_FOUND: " + e.toString());
            }
        }

         else if (pName.equals("rtest")) {
            try {
                String recoveryPackage = "/sdcard/Download/ota/update.zip";

                // installPackage reboots into recovery with the package at this fixed path.
                // Failures are silently ignored.
                RecoverySystem.installPackage(c, new File(recoveryPackage));

            } catch (Exception e) {
            }

        }

        else if (pName.equals("fullSts")) {
            try {
                launchIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }
        }

        else if (pName.equals("mtkFileManager")) {
            try {
                // When the package is missing, launchIntent is null and putExtra throws. The catch
                // then leaves launchIntent null, so nothing opens. The appStore branch works the
                // same way.
                launchIntent = c.getPackageManager().getLaunchIntentForPackage("com.mediatek.filemanager");
                launchIntent.putExtra("saved_path", "/storage/emulated/0");
            } catch (Exception e2) {
                launchIntent = null;
            }
        } else if (pName.equals("appStore")) {
            try {
                launchIntent = c.getPackageManager().getLaunchIntentForPackage("org.fdroid.fdroid");
                launchIntent.putExtra("extraTab", true);

            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("tvqs")) {
            try {
                String modelName = Build.MODEL.toLowerCase();
                // The lowercased model selects which remote-support app opens.
                if (modelName.equals("mhr-01-f-3") || modelName.equals("mhr-01-f-3-dev") || modelName.equals("mhr-01-f-3-ltb") || modelName.equals("mhr-01-f-3-lfp"))
                    launchIntent = c.getPackageManager().getLaunchIntentForPackage("com.islonline.isllight.mobile.android");
                else
                    launchIntent = c.getPackageManager().getLaunchIntentForPackage("com.teamviewer.quicksupport.market");
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("myself")) {
            try {
                launchIntent = c.getPackageManager().getLaunchIntentForPackage("ru.quaralix.org.sdklauncher");
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("date")) {
            try {
                launchIntent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("wifi")) {
            try {
                launchIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }

        } else if (pName.equals("inputMethod")) {
            // This branch shows the picker directly and leaves launchIntent null, so the common
            // launch does nothing.
            InputMethodManager imeService = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imeService.showInputMethodPicker();


        } else if (pName.equals("display")) {
            try {
                launchIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("security")) {
            try {
                // deviceName comes from the caller and is compared case-sensitively. Listed
                // devices open the lock chooser activity directly, and all others get the standard
                // security settings.
                if (deviceName.equals("tps570") || deviceName.equals("tps390") || deviceName.equals("limon") || deviceName.equals("irbis") || deviceName.equals("i80alpha")) {
                    launchIntent = new Intent(Settings.ACTION_SETTINGS);
                    launchIntent.setClassName("com.android.settings", "com.android.settings.ChooseLockGeneric");
                } else {
                    launchIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                }
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("eth")) {
            try {
                // Only tps570 opens the Ethernet screen. Every other device gets the data usage
                // page, the same one mobileData opens.
                if (deviceName.equals("tps570")) {
                    launchIntent = new Intent(Settings.ACTION_SETTINGS);
                    launchIntent.setClassName("com.android.settings", "com.android.settings.Settings$EthernetSettingsActivity");
                } else {
                    launchIntent = new Intent(Settings.ACTION_SETTINGS);
                    launchIntent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                }
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("mobileData")) {
            try {
                launchIntent = new Intent(Settings.ACTION_SETTINGS);
                launchIntent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("gsm")) {
            try {
                launchIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("bluetooth")) {
            try {
                launchIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            } catch (Exception e) {
                launchIntent = null;
            }
        } else if (pName.equals("hkb")) {
            // nothing to open
        } else if (pName.length() > 0) {
            try {
                // If the package is not installed, the intent is null and startActivity throws,
                // which is swallowed. Unlike the common path, NEW_TASK is not added here.
                launchIntent = c.getPackageManager().getLaunchIntentForPackage(pName);
                c.startActivity(launchIntent);
            } catch (Exception e) {
            }
            return;
        }

        // This is the common launch for every branch that built an intent. NEW_TASK lets a
        // non-activity context start it.
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(launchIntent);
        }
    }


    public static void showSystemFileManager(String path, Context c) {
        // If the file manager is not installed, the method does nothing. A null path leaves the
        // file manager's own default location.
        Intent launchIntent = c.getPackageManager().getLaunchIntentForPackage("com.mediatek.filemanager");


        if (launchIntent != null) {
            if (path != null) {
                launchIntent.putExtra("saved_path", path);
            }

            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(launchIntent);
        }

    }

    /**
     * Writes "1" to the fiscal device's power-enable sysfs node, then blocks for 5 seconds. Any
     * failure, such as a missing node or no write permission, is logged rather than thrown.
     */
    public static void cs10FiscalPowerOn() {


        GhLogger.log(TAG, "cs10FiscalPowerOn detected");

        try {
            FileOutputStream fos = new FileOutputStream(new File("/sys/devices/platform/tax_dev/taxdev_pwren"));
            fos.write("1".getBytes());
            fos.close();

            Thread.sleep(5000);

            GhLogger.log(TAG, "cs10FiscalPowerOn after power on");
        } catch (Exception ex) {

            GhLogger.log(TAG, "cs10FiscalPowerOn exception: " + ex.toString());
            ex.printStackTrace();
        }
    }
}
