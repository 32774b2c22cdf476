/*
 * Wraps the Gson-read "ReaderType" list of reader entries. Each entry pairs a CardReaderType under
 * "Type" with display text under "Text".
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CardReaderTypes {

    @SerializedName("ReaderType")
    @Expose
    private List<ReaderType> readerTypes;


    /**
     * Strips null entries in place on each call, but returns null rather than an empty list when
     * Gson never filled the field, so callers must null-check.
     */
    public List<ReaderType> getReaderTypes() {
        if (readerTypes != null) {
            readerTypes.removeAll(Collections.singleton(null));
        }
        return readerTypes;
    }

    public static class ReaderType {

        /**
         * UNKNOWN remains the value when an entry has no "Type" key.
         */
        @SerializedName("Type")
        @Expose
        private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

        @SerializedName("Text")
        @Expose
        private String description;

        public CardReaderType getCardReaderType() {
            return cardReaderType;
        }

        public void setCardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
