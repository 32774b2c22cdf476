package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Facts about this device and application sent to the server: application name and version, OS
 * name and version, phone model, and the device's identifier (the uuid given at start).
 */
public class DeviceInformationHolder {

    private static final String OS_NAME = "Android";

    private static volatile DeviceInformationHolder instance;

    private final String applicationName;
    private final String applicationVersion;
    private final String imei;

    private DeviceInformationHolder(Context context, String imei) {
        String name = null;
        String version = null;
        if (context != null) {
            name = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                version = null;
            }
        }
        this.applicationName = name;
        this.applicationVersion = version;
        this.imei = imei;
    }

    static synchronized DeviceInformationHolder init(Context context, String imei) {
        instance = new DeviceInformationHolder(context, imei);
        return instance;
    }

    /**
     * @throws IllegalStateException before the service was started
     */
    public static DeviceInformationHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DeviceInformationHolder is not initialised");
        }
        return instance;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getOsName() {
        return OS_NAME;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device identifier; throws IllegalStateException when there is none.
     */
    public String getImei() {
        if (imei == null) {
            throw new IllegalStateException("No device identifier");
        }
        return imei;
    }
}
