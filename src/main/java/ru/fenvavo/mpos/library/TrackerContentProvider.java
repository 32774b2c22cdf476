/*
 * Content provider that answers cross-process call() requests with a Bundle holding one version
 * string, chosen by method name. The query, insert, update, delete and getType methods do nothing
 * and return null or 0.
 */
package ru.fenvavo.mpos.library;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class TrackerContentProvider extends ContentProvider {

    /**
     * Bundle keys under which the version strings are stored. Callers read results with these
     * keys.
     */
    public final static String EXT_LIB_VERSION = "libVersion";
    public final static String EXT_APP_VERSION = "appVersion";

    /**
     * Method names that callers pass to call(). Any other name yields null.
     */
    public final static String GET_EXT_LIB_VERSION_METHOD = "getLibVersion";
    public final static String GET_EXT_APP_VERSION_METHOD = "getAppVersion";

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String value, Bundle extras) {
        // Names are compared exactly with equals, so case or spelling must match. The value and
        // extras arguments are ignored.
        if (method.equals(GET_EXT_LIB_VERSION_METHOD)) {
            return getLibVersion();
        }
        if (method.equals(GET_EXT_APP_VERSION_METHOD)) {
            return getAppVersion();
        }
        return null;
    }

    public Bundle getLibVersion() {
        Bundle bundle = new Bundle();
        // The library version is a fixed literal stored as a Serializable.
        bundle.putSerializable(EXT_LIB_VERSION, "1.0.0");
        return bundle;
    }

    public Bundle getAppVersion() {
        // Returned if the package lookup throws NameNotFoundException, so the Bundle always holds
        // a value under EXT_APP_VERSION.
        String version = "no version";
        try {
            // Reads versionName for the package of the app that hosts this provider, with no
            // flags.
            version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXT_APP_VERSION, version);
        return bundle;
    }
}
