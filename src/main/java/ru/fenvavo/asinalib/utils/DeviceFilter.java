package ru.fenvavo.asinalib.utils;

import java.util.regex.Pattern;

import ru.fenvavo.asinalib.bluetooth.BluetoothItem;

/**
 * Tells the Aisino (Vanstone VM) Bluetooth readers among the bonded devices by their name.
 */
public class DeviceFilter {
    private static final Pattern READER_NAME = Pattern.compile("(?i).*(aisino|vanstone|vm\\d{2}).*");

    /** Whether the device is an Aisino reader: a name containing Aisino, Vanstone or VM and two digits. */
    public boolean checkDevice(BluetoothItem item) {
        return item != null && item.getName() != null && item.getAddress() != null
                && READER_NAME.matcher(item.getName()).matches();
    }
}
