/*
 * Thread that, when run, starts the launch activity of one fixed package as a new task, ignoring
 * any failure such as that package being absent.
 */
package ru.quaralix.common;

import android.content.Context;
import android.content.Intent;

class RunHitOpThread extends Thread {

	private Context context;

	public RunHitOpThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		try
		{
			Intent myintent = context.getPackageManager().getLaunchIntentForPackage(
					"org.lanter.hits");
			myintent.setFlags(myintent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myintent);
		}
		catch (Exception e)
		{
		}
	}

}
