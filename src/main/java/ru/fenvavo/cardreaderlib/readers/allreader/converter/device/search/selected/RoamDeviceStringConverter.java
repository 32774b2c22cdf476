/*
 * Supplies the forward step for NullableConverter: a roamlib Device becomes the string returned by
 * its getName(), with no other processing.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import com.example.dmitry.roamlib.external.Device;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class RoamDeviceStringConverter extends NullableConverter<Device, String> {

    @Override
    protected String convertForward(Device device) {
        return device.getName();
    }
}
