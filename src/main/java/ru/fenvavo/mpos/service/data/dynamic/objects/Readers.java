/*
 * Wraps the "Reader" array as a list of Reader objects.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal, unused")
public class Readers {
    @Expose
    @SerializedName("Reader")
    private List<Reader> arrayOfReaders;

    /**
     * Strips null entries in place and returns the stored list itself, which is null if the key
     * was missing.
     */
    public List<Reader> getArrayOfReaders() {
        if (arrayOfReaders != null)
            arrayOfReaders.removeAll(Collections.singleton(null));
        return arrayOfReaders;
    }
}
