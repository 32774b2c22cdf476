/*
 * One name-value pair for a work-flow request, with both Strings set once; the names starting with
 * "@" are the JSON keys.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A value the user gave for a work-flow step parameter, sent as {"@nm": name, "@val": value}.
 */
public class WorkFlowParameter {

    @Expose
    @SerializedName("@nm")
    private String name;

    @Expose
    @SerializedName("@val")
    private String value;

    public WorkFlowParameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
