// Stand-in for com.example.dmitry.roamlib.manager.ControllerRoam750 (ROAM RP750 Bluetooth reader):
// with `reader.devices` set, connect() first lists the readers found (onReaderSelected connects);
// the rest is ControllerRoam's.
package com.example.dmitry.roamlib.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import ru.fenvavo.util.readerinput.ReaderInput;

public class ControllerRoam750 extends ControllerRoam {

    private boolean listShown;

    public ControllerRoam750(Context context) {
    }

    @Override
    protected String model() {
        return "RP750x";
    }

    @Override
    public void connect() {
        List<String> names = ReaderInput.list("devices");
        if (!names.isEmpty() && !listShown) {
            listShown = true;
            List<Device> devices = new ArrayList<>();
            for (String name : names) {
                devices.add(new Device(name, name));
            }
            connectionHandler.viewRoamDeviceOfList(devices);
            return;
        }
        super.connect();
    }
}
