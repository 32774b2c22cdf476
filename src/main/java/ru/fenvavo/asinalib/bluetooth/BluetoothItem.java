package ru.fenvavo.asinalib.bluetooth;

/**
 * A bonded Bluetooth device offered as a reader: its name and address.
 */
public class BluetoothItem {
    private final String name;
    private final String address;

    public BluetoothItem(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
