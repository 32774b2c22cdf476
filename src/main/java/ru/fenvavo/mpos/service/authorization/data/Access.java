/*
 * Holds a Gson-parsed access block: a count from "@count" and a list of process entries, each
 * pairing a name from "@nm" with a Boolean value from "#".
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Access {

    @Expose
    @SerializedName("@count")
    private Long count;

    @Expose
    @SerializedName("Process")
    private List<Process> processList;

    public Long getCount() {
        return count;
    }

    public List<Process> getProcessList() {
        if (processList != null) {
            // Removes null entries in place, so each call mutates the stored list; a list missing
            // from the JSON is returned as null, not empty.
            processList.removeAll(Collections.singleton(null));
        }
        return processList;
    }

    public static class Process {

        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("#")
        private Boolean value;

        public String getName() {
            return name;
        }

        public Boolean getValue() {
            return value;
        }

    }
}
