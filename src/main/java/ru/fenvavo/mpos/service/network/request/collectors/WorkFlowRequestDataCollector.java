/*
 * Describes one workflow step for a request: the workflow type's name, a step string and optional
 * parameters wrapped in ParamsData.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.ParamsData;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

public class WorkFlowRequestDataCollector {

    @Expose
    @SerializedName(value = "TypeWorkFlow")
    protected String workFlowType;

    @Expose
    @SerializedName(value = "Step")
    protected String workFlowStep;

    @Expose
    @SerializedName(value = "Params")
    protected ParamsData parameters;

    public WorkFlowRequestDataCollector(WorkFlowType workFlowType, String workFlowStep, List<WorkFlowParameter> workFlowParameters) {
        // Stores only the type's name, so a null type throws NullPointerException here.
        this.workFlowType = workFlowType.getName();
        this.workFlowStep = workFlowStep;
        // A null list leaves parameters null; otherwise the list is copied into a new ArrayList,
        // so later adds or removes on the caller's list do not reach this object.
        if( workFlowParameters != null ) {
            parameters = new ParamsData( new ArrayList<>( workFlowParameters) );
        }
    }
}
