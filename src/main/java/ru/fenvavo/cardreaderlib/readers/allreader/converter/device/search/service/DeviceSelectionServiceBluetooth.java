/*
 * Binds SelectionService to Bluetooth devices; the constructor hands the device list and name
 * converter straight to the superclass and adds no behaviour.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.SelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;

/**
 * Fixes the item type to BluetoothDevice, the collection to List and the converter to
 * BluetoothDeviceStringConverter.
 */
public class DeviceSelectionServiceBluetooth extends SelectionService<BluetoothDevice, List<BluetoothDevice>, BluetoothDeviceStringConverter> {

    public DeviceSelectionServiceBluetooth(List<BluetoothDevice> bluetoothDevices, BluetoothDeviceStringConverter converter) {
        super(bluetoothDevices, converter);
    }
}
