/*
 * Describes one firmware package for a reader type as Gson maps it, with its files in the nested
 * ReaderFirmwareFile type. getFirmwareSize adds up the sizes of those files.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ReaderFirmware {
    @Expose
    @SerializedName("@tp")
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

    @Expose
    @SerializedName("@id")
    private int id;

    @Expose
    @SerializedName("@nm")
    private String name;

    @Expose
    @SerializedName("@mandatory")
    private Boolean mandatory;

    @Expose
    @SerializedName("@dt")
    private String startingDate;

    @Expose
    @SerializedName("file")
    private List<ReaderFirmwareFile> readerFirmwareFiles;

    @Expose
    @SerializedName("@label")
    private String label;

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public String getStartingDate() {
        return startingDate;
    }

    /**
     * Strips nulls in place but, unlike Reader's list getters, returns null when the field was
     * never set.
     */
    public List<ReaderFirmwareFile> getReaderFirmwareFiles() {
        if (readerFirmwareFiles != null) {
            readerFirmwareFiles.removeAll(Collections.singleton(null));
        }
        return readerFirmwareFiles;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Sums each file's size in int arithmetic over the stored field; files of 100 and 250 give
     * 350.
     */
    public int getFirmwareSize() {
        int size = 0;
        for (ReaderFirmwareFile file : readerFirmwareFiles) {
            size += file.getSize();
        }
        return size;
    }

    /**
     * One firmware file entry with its name, position index and size.
     */
    public static class ReaderFirmwareFile {
        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("@indx")
        private int index;

        @Expose
        @SerializedName("@sz")
        private int size;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }
    }
}
