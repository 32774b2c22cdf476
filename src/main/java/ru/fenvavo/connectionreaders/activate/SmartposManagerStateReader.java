/*
 * Keeps all of ManagerStateReader's reader handling, but its receiver hooks are empty, so no
 * Bluetooth ACL-disconnect receiver is registered or unregistered around connections.
 */
package ru.fenvavo.connectionreaders.activate;

import android.content.Context;

import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

public class SmartposManagerStateReader extends ManagerStateReader {
    public SmartposManagerStateReader(Context context) {
        super(context);
    }

    public SmartposManagerStateReader(Context context,ConnectionReader connectionReader) {
        super(context,connectionReader);
    }

    protected void registerReceiver() {

    }
    protected void unregisterReceiver(){}
}
