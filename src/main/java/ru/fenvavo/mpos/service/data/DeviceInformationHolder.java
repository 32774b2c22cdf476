/*
 * Gathers the device and application facts sent to the server. DataHolder.init creates it through
 * init, which replaces the static instance; other code reads it through getInstance, which throws
 * until then. Name and version are worked out once in the constructor. The OS and model values are
 * read from Build on every call, and getImei asks the telephony service each time it runs.
 */
package ru.fenvavo.mpos.service.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Facts about this device and application sent to the server: application name (as the
 * application gives it, else its package) and version, OS name and version, phone model, and the
 * device's IMEI.
 */
public class DeviceInformationHolder {

    private static final String OS_NAME = "Android";

    private static volatile DeviceInformationHolder instance;

    private final Context context;
    private final String applicationName;
    private final String applicationVersion;

    private DeviceInformationHolder(Context context, String applicationName) {
        this.context = context;
        // Version stays null when there is no Context or the package lookup fails; the failure is
        // swallowed, so construction never throws for it.
        String version = null;
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                version = null;
            }
        }
        // A given name always wins; a null name falls back to the package name, and stays null
        // only when the Context is null too.
        this.applicationName = applicationName != null || context == null ? applicationName : context.getPackageName();
        this.applicationVersion = version;
    }

    static synchronized DeviceInformationHolder init(Context context, String applicationName) {
        instance = new DeviceInformationHolder(context, applicationName);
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

    /**
     * Joins manufacturer and model with one space, whereas getPhoneModel returns the model alone.
     */
    public String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device's IMEI.
     *
     * @throws IllegalStateException when the device does not give one (no telephony, no
     *                               permission)
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        String imei = null;
        // A null Context, no telephony service, a refused permission or an unsupported call all
        // leave imei null; the check below turns that, or an empty string, into the exception.
        try {
            TelephonyManager telephony = context == null ? null
                    : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                imei = telephony.getImei();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            imei = null;
        }
        if (imei == null || imei.isEmpty()) {
            throw new IllegalStateException("The device gives no IMEI");
        }
        return imei;
    }
}
