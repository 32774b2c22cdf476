package ru.quaralix.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

/** Installs other apps on the Robolectric device, as the tests' device setup. */
public final class Packages {

    private Packages() {
    }

    /** Installs a package with a launcher activity and the given version name. */
    public static void installLaunchable(Context context, String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, resolve);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent().setPackage(packageName), resolve);
    }
}
