/*
 * Supplies the forward step for NullableConverter: a BluetoothDevice becomes the string its
 * getName() returns, which Android may give as null when the name is not known.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import android.bluetooth.BluetoothDevice;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class BluetoothDeviceStringConverter extends NullableConverter<BluetoothDevice, String> {

    @Override
    protected String convertForward(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getName();
    }
}
