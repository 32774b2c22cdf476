/*
 * Opens and closes an RFCOMM serial connection to a Bluetooth device, addressed by MAC. connect
 * checks before each attempt that the adapter is enabled, then calls blueConnect, and retries
 * until it succeeds or the timeout runs out. blueConnect first tries a socket built from the
 * service-record UUID. If that throws, it falls back to a socket on channel 1 obtained by
 * reflection. The open socket stays in bluesocket until close releases the streams and the socket.
 */
package ru.fenvavo.asinalib.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;

import com.vanstone.vm20sdk.utils.DateUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothConnect {
    private BluetoothSocket bluesocket = null;
    private OutputStream blueout = null;
    private InputStream bluein = null;
    private BluetoothAdapter mBluetoothAdapter;
    private Activity context;
    /**
     * This is the standard Serial Port Profile UUID, which the service-record socket uses to find
     * the serial service on the remote device.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothConnect() {
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Closes the input stream, then the output stream, then the socket, nulling each one. If a
     * close throws, the later closes are skipped and only the socket reference is cleared.
     */
    public void close() {
        try {
            if (this.bluein != null) {
                this.bluein.close();
                this.bluein = null;
            }

            if (this.blueout != null) {
                this.blueout.close();
                this.blueout = null;
            }

            if (this.bluesocket != null) {
                this.bluesocket.close();
                this.bluesocket = null;
            }
        } catch (Exception e) {
            this.bluesocket = null;
            e.printStackTrace();
        }

    }

    private void closeSocket() {
        if (this.bluesocket != null) {
            try {
                this.bluesocket.close();
            } catch (Exception ignored) {
            }
            this.bluesocket = null;
        }
    }

    /**
     * Returns 1 when the adapter is disabled and 0 when it is enabled. connect passes the 1 back
     * to its caller unchanged as the error code.
     */
    private int checkNetLink() {
        this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return !this.mBluetoothAdapter.isEnabled() ? 1 : 0;
    }

    /**
     * Returns 0 once connected, 1 when the adapter is off or a single attempt failed, and 8 once
     * the timeout has expired. With a timeout of 5, failed attempts keep being retried until 5000
     * ms have passed since the timer was set.
     */
    public int connect(String blueToothMAC, int connectTimeout) {
        int timer = DateUtils.TimerSet_Api();
        // Clearing the sign bit turns a negative timeout into a large positive one, so only 0 makes
        // a single connect attempt.
        connectTimeout &= 2147483647;
        while(true) {
            // The timer is only checked before each attempt, so an attempt that is already running
            // is not cut short by the timeout.
            if (connectTimeout > 0 && 1 == DateUtils.TimerCheck_Api(timer, connectTimeout * 1000)) {
                return 8;
            }

            int conRet = this.checkNetLink();
            if (conRet != 0) {
                this.close();
                return conRet;
            }

            conRet = this.blueConnect(blueToothMAC);
            // A zero timeout returns the result of the one attempt, whether it succeeded or
            // failed.
            if (conRet == 0 || connectTimeout == 0) {
                return conRet;
            }
        }
    }

    /**
     * Returns 0 when a socket connects and 1 when both the service-record socket and the channel-1
     * fallback fail. On success the connected socket is left in bluesocket.
     */
    public int blueConnect(String mac) {
        System.out.println("========####################==========start connect======");
        BluetoothDevice device = null;

        try {
            this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery is cancelled before connecting, because an active scan slows down or
            // disrupts RFCOMM connects.
            this.mBluetoothAdapter.cancelDiscovery();

            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            device = this.mBluetoothAdapter.getRemoteDevice(mac);
            UUID uuid = MY_UUID;
            // Below API level 15 the secure service-record socket is used. From 15 on, the
            // insecure variant is used, which does not require an authenticated link key.
            if (Build.VERSION.SDK_INT < 15) {
                this.bluesocket = device.createRfcommSocketToServiceRecord(uuid);
            } else {
                this.bluesocket = device.createInsecureRfcommSocketToServiceRecord(uuid);
            }

            System.out.println("========####################==========start cancelling======");
            this.mBluetoothAdapter.cancelDiscovery();
            // Calls cancelDiscovery repeatedly, for at most 2000 ms, until it returns true.
            if (this.mBluetoothAdapter.isDiscovering()) {
                long now = System.currentTimeMillis();

                while(System.currentTimeMillis() - now <= 2000L && !this.mBluetoothAdapter.cancelDiscovery()) {
                }
            }

            System.out.println("========####################==========start connection======");
            this.bluesocket.connect();
            return 0;
        } catch (Exception e) {
            // The failed socket is closed first, so the fallback starts with an empty field. If
            // getRemoteDevice itself threw on a bad MAC, device is still null here, so the
            // fallback throws as well and the method returns 1.
            this.closeSocket();
            try {
                // Fallback: open the RFCOMM socket on channel 1 via the hidden API
                System.out.println("========####################==========start reflection======");
                Class clazz = device.getClass();
                Class[] paramTypes = new Class[]{Integer.TYPE};
                Method m = clazz.getMethod("createRfcommSocket", paramTypes);
                Object[] params = new Object[]{Integer.valueOf(1)};
                this.bluesocket = (BluetoothSocket)m.invoke(device, params);
                if (this.mBluetoothAdapter.isDiscovering()) {
                    long now = System.currentTimeMillis();

                    while(System.currentTimeMillis() - now <= 2000L && !this.mBluetoothAdapter.cancelDiscovery()) {
                    }
                }

                this.bluesocket.connect();
                return 0;
            } catch (Exception e1) {
                System.out.println("=============printer error==========!!!!!!!!!");
                // The stream fields are cleared together with the socket, so a later close has no
                // stale references to release.
                this.bluein = null;
                this.blueout = null;
                this.closeSocket();
                return 1;
            }
        }
    }
}
