// Stand-in for com.example.dmitry.roamlib.external.Device (ROAM reader SDK): a reader found nearby.
package com.example.dmitry.roamlib.external;

public class Device {

    private final String name;
    private final String address;

    public Device(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }
}
