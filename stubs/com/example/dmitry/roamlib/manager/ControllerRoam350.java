// Stand-in for com.example.dmitry.roamlib.manager.ControllerRoam350 (ROAM RP350 audio-jack reader):
// connects at once (no device list); the rest is ControllerRoam's.
package com.example.dmitry.roamlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;

public class ControllerRoam350 extends ControllerRoam {

    public ControllerRoam350(Context context) {
    }

    @Override
    protected String model() {
        return "RP350x";
    }
}
