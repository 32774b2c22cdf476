/*
 * Binds SelectionService to roamlib devices; the constructor hands the device list and name
 * converter straight to the superclass and adds no behaviour.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import com.example.dmitry.roamlib.external.Device;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.SelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;

/**
 * Fixes the item type to Device, the collection to List and the converter to
 * RoamDeviceStringConverter.
 */
public class DeviceSelectionServiceRoam extends SelectionService<Device, List<Device>, RoamDeviceStringConverter> {

    public DeviceSelectionServiceRoam(List<Device> devices, RoamDeviceStringConverter converter) {
        super(devices, converter);
    }
}
