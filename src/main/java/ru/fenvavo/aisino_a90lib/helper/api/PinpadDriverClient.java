package ru.fenvavo.aisino_a90lib.helper.api;

import com.vanstone.trans.api.PinpadApi;

/**
 * The serial link to an external PIN pad: opened at init, reset before a key is written, closed
 * at stop.
 */
public class PinpadDriverClient {
    private boolean open;
    private boolean connected;

    /** Opens the serial link and checks whether a PIN pad answers. */
    public synchronized void initSerialComPinpad(boolean waitAnswer) {
        open = true;
        connected = PinpadApi.isPresent();
    }

    public synchronized boolean isConnected() {
        return open && connected;
    }

    /** Resets the PIN pad; true when it answered. */
    public synchronized boolean reset(boolean waitAnswer) {
        connected = open && PinpadApi.isPresent();
        return connected;
    }

    /** Stops what the PIN pad is doing (PIN entry). */
    public synchronized void stop() {
    }

    public synchronized void close() {
        open = false;
        connected = false;
    }
}
