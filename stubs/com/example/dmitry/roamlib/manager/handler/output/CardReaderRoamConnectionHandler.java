// Stand-in for com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler (ROAM reader SDK).
package com.example.dmitry.roamlib.manager.handler.output;

import java.util.List;

import com.example.dmitry.roamlib.external.Device;

public interface CardReaderRoamConnectionHandler {

    void onRoamConnected();

    void onRoamDisconnected();

    void onRoamError();

    void viewRoamDeviceOfList(List<Device> devices);
}
