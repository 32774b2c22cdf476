/*
 * Supplies the device model string from Build.MODEL as a Definer.
 */
package ru.fenvavo.connectionreaders.activate.definers;

import android.os.Build;

public class VendorDefiner implements Definer<String> {

    @Override
    public String define() {
        return Build.MODEL;
    }
}
