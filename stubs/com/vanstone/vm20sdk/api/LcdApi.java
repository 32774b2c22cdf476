/*
 * Stand-in for com.vanstone.vm20sdk.api.LcdApi of the Vanstone VM20 (Aisino Bluetooth reader) SDK:
 * the small screen and LEDs of the reader; what is shown is appended to a text file. Only the members the app calls.
 *
 * Settings (see com.vanstone.trans.api.VanstoneInput): vanstone.bt.display  the text file (default
 * vm20-display.txt in vanstone.out).
 */
package com.vanstone.vm20sdk.api;

import com.vanstone.trans.api.VanstoneInput;

import java.io.FileWriter;
import java.io.IOException;

public class LcdApi {

    public static synchronized int ScrCls_Api() {
        return write("[clear]");
    }

    public static synchronized int ScrDisp_Api(int row, int column, String text, int align) {
        return write("[" + row + "] " + text);
    }

    public static int ScrFontSet_Api(int size) {
        return 0;
    }

    public static synchronized int LedLightOn_Api(int leds) {
        return write("[led on " + leds + "]");
    }

    public static synchronized int LedLightOff_Api(int leds) {
        return write("[led off " + leds + "]");
    }

    private static int write(String line) {
        try (FileWriter out = new FileWriter(VanstoneInput.outFile("vanstone.bt.display", "vm20-display.txt"), true)) {
            out.write(line + System.lineSeparator());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
