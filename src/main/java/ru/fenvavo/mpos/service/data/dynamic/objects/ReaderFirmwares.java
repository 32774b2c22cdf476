/*
 * Wraps the "firmware" array as a list of ReaderFirmware objects.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ReaderFirmwares {
    @Expose
    @SerializedName("firmware")
    private List<ReaderFirmware> readerFirmwares;

    /**
     * Removes null entries in place and returns the stored list, or null when the array was
     * absent.
     */
    public List<ReaderFirmware> getListOfReaderFirmwares() {
        if (readerFirmwares != null)
            readerFirmwares.removeAll(Collections.singleton(null));
        return readerFirmwares;
    }
}
