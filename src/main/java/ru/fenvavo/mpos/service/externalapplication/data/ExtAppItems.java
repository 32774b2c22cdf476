/*
 * Wrapper for the JSON array under the key item.
 */
package ru.fenvavo.mpos.service.externalapplication.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExtAppItems {
    @SerializedName("item")
    @Expose
    private List<ExtAppItem> item;

    {
        // Starts the list empty, so it stays non-null when the key is missing from the JSON.
        item = new ArrayList<ExtAppItem>();
    }

    public List<ExtAppItem> getItem() {
        return item;
    }
}
