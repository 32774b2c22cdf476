/*
 * Picks from a set of bonded Bluetooth devices those whose names start with any of the given name
 * prefixes, ignoring case. Both sets are fixed at construction, and each call builds a new list.
 */
package ru.fenvavo.cardreaderlib.readers;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothDeviceSearcher {

    private Set<BluetoothDevice> boundedDevices = null;
    private Set<String> arrayDeviceNames = null;

    public BluetoothDeviceSearcher(Set<BluetoothDevice> boundedDevices, Set<String> arrayDeviceNames) {
        this.boundedDevices = boundedDevices;
        this.arrayDeviceNames = arrayDeviceNames;
    }

    public List<BluetoothDevice> filterDevices() {

        List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

        // If either set is null or empty, the result is an empty list, never null.
        if (!checkNullAndEmptyArrays()) {
            for (BluetoothDevice bluetoothDevice : boundedDevices) {
                if (checkName(bluetoothDevice.getName())) {
                    devices.add(bluetoothDevice);
                }
            }
        }

        return devices;
    }

    private boolean checkName(String deviceName) {
        // a bonded device may report no name
        if (deviceName == null) {
            return false;
        }
        for (String arrayDeviceName : arrayDeviceNames) {
            // Prefix match that ignores case: a device named "Reader-01" passes for the prefix
            // "READER", but "MyReader" does not.
            if (deviceName.toLowerCase().startsWith(arrayDeviceName.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    private boolean checkNullAndEmptyArrays() {
        // Also covers null sets, so the loops never iterate a null set.
        return boundedDevices == null || boundedDevices.isEmpty()
                || arrayDeviceNames == null || arrayDeviceNames.isEmpty();
    }
}
