/*
 * Collects static helpers: logging to both the system log and per-tag text files on external
 * storage, hex formatting of byte arrays, finding which allowed package is installed, reading the
 * device model, and launching a package-archive install. The logOn flag gates addLogString and
 * byteArrayToString; log and baLog route through addLogString, while log2 writes regardless of the
 * flag. The detected package name is cached in a static field after the first lookup.
 */
package ru.quaralix.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GhLogger {
	private static boolean logOn = true;
	/**
	 * Cache for getPackageRmkName; empty means not yet resolved, after which it holds a name with
	 * version, none or error.
	 */
	private static String packageRmkName_ = "";
	/**
	 * Checked in list order; the first package that has a launch intent wins.
	 */
	private final static List<String> allowedRmkPackages = Arrays.asList(
			"ru.quaralix.cachboxtouchonly",
			"ru.quaralix.cachboxrmk570",
			"ru.quaralix.cachboxrmk390",
			"ru.quaralix.cachboxrmkneva",
			"ru.quaralix.cachboxrmkvolga",
			"ru.quaralix.cachboxrmktzpro",
			"ru.quaralix.cachboxrmkxac",
			"ru.quaralix.cachboxrmkalpha",

			"ru.intheflowoflife.myposoid",
			"com.lifepay.ui",

			"ru.android.litebox",
			"ru.android.mtskassa",

			"com.spectrum.suarm",
			"ru.quaralix.umasrh90lbank",
			"ru.quaralix.umasrh90paymob",
			"ru.quaralix.umasrh390",

			"ru.quaralix.strans390"
		);

	public static void startApkFile(Context context, String fileName)
	{
		log("ghl", "startApkFile: " + fileName);
		// Opens the file as a package archive; NEW_TASK lets a non-activity context start the
		// activity.
		Intent apk = new Intent(Intent.ACTION_VIEW);
		apk.setDataAndType(Uri.fromFile(new File(fileName)),
				"application/vnd.android.package-archive");
		apk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(apk);
	}

	public static String getPackageRmkName(Context context)
	{
		try {
			// Once resolved, the cached value is returned, including none or error, so a failed
			// lookup is never retried.
			if (packageRmkName_.length() > 0)
				return packageRmkName_;
			PackageManager pManager = context.getPackageManager();
			for (String name : allowedRmkPackages) {
				Intent lIntent = pManager.getLaunchIntentForPackage(name);
				if (lIntent != null) {
					packageRmkName_ = name;
					break;
				}
			}
			if (packageRmkName_.length() == 0)
				packageRmkName_ = "none";
			else {
				// Example: a match whose versionName is X is cached as name#X.
				PackageInfo pInfo = pManager.getPackageInfo(packageRmkName_, PackageManager.GET_META_DATA);
				if (pInfo != null) {
					packageRmkName_ += "#" + pInfo.versionName;
				}
			}
		}
		catch (Exception e) {
			packageRmkName_ = "error";
			log("ghl", "getPackageRmkName error: " + e.toString());
		}
		return packageRmkName_;
	}

	public static String getBuildModel(Context context)
	{
		String res = "none";
		try {
			res = Build.MODEL.toLowerCase();
		}
		catch (Exception e) {
			log("ghl", "getBuildModel error: " + e.toString());
		}
		return res;
	}

	public static void addLogString(String tag, String data) {
		if (!logOn)
			return;
		try
		{
			Log.v(tag, "GH_LOGGER: " + data);

			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("HH:mm:ss.SSS");
			Date today = new Date();
			String formattedDate = formatter.format(today);
			
			String pathSd = Environment.getExternalStorageDirectory().toString();

			// Appends one timestamped line per call to a file named after the tag, e.g. tag ma
			// goes to log_java_ma.txt under quaralix/logs; any failure, such as a missing folder,
			// is silently dropped.
			FileOutputStream fOut = new FileOutputStream(pathSd
					+ "/quaralix/logs/log_java_" + tag + ".txt", true);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			BufferedWriter writer = new BufferedWriter(myOutWriter);
			writer.write(formattedDate + ": " + data);
			writer.newLine();
			writer.close();
			fOut.close();
		} catch (Exception e) {
		}
	}

	public static String byteArrayToString(byte[] buffer) {
		if (!logOn)
			return "";
		
		String res = null;
		// A null buffer gives null and an empty one an empty string.
		if (buffer == null) {
			return res;
		}

		res = "";
		if (buffer.length == 0) {
			return res;
		}

		int cb = buffer.length;
		// Each byte becomes two hex digits, so {0x0A, 0xFF} yields 0AFF and the output is twice
		// the input length.
		for (int i = 0; i < cb; i++) {
			String tmp = byteToString(buffer[i]);
			if (tmp.length() == 1) {
				tmp = "0" + tmp;
			}
			res += tmp;
		}
		res = res.toUpperCase();

		return res;
	}

	public static void baLog(String tag, byte[] data) {
		log(tag, byteArrayToString(data));
	}

	public static void log(String tag, String data) {
		addLogString(tag, data);
	}

	private static String byteToString(byte b) {
		
		int res = b;
		// Maps a signed byte to 0..255, e.g. -1 becomes 255 and prints as FF.
		if (res < 0) res += 256;
		return Integer.toHexString(res).toUpperCase();
	}
	
	/**
	 * Same file and system-log output as addLogString, but ignores logOn.
	 */
	public static void log2(String tag, String data) {
		try
		{
			Log.v(tag, "GH_LOGGER: " + data);

			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("HH:mm:ss.SSS");
			Date today = new Date();
			String formattedDate = formatter.format(today);
			
			String pathSd = Environment.getExternalStorageDirectory().toString();

			FileOutputStream fOut = new FileOutputStream(pathSd
					+ "/quaralix/logs/log_java_" + tag + ".txt", true);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			BufferedWriter writer = new BufferedWriter(myOutWriter);
			writer.write(formattedDate + ": " + data);
			writer.newLine();
			writer.close();
			fOut.close();
		} catch (Exception e) {
		}
	}
}
