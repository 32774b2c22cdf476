/*
 * Stand-in for com.vanstone.mispos.comm.BluetoothConnect of the Vanstone MisPos SDK: the Bluetooth
 * link to an Aisino (VM20) reader. Only the members the app calls.
 *
 * Settings (see com.vanstone.trans.api.VanstoneInput): vanstone.bt.reader  address (MAC) of the
 * reader that is switched on and in range; unset: no reader answers.
 */
package com.vanstone.mispos.comm;

import com.vanstone.trans.api.VanstoneInput;

public class BluetoothConnect {
    /** Connects to the reader at mac: 0, or 8 when no reader answers within the timeout. */
    public int Connect(String mac, int timeoutSeconds) {
        String reader = VanstoneInput.get("vanstone.bt.reader", "");
        return mac != null && !reader.isEmpty() && reader.equalsIgnoreCase(mac) ? 0 : 8;
    }

    public void Close() {
    }
}
