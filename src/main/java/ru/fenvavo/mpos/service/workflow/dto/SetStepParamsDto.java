/*
 * Input for setting step parameters, built the same way as SendWorkFlowParametersDto. Type, step
 * and parameters come in through the constructor, while session and the two numbers come through
 * setters and stay null until set. WorkFlowModuleImpl.setStepParams wraps it in a
 * SetStepParamsRequest.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

public class SetStepParamsDto extends DataTransferObject {
    /**
     * The elements are the network.request.collectors.data WorkFlowParameter type. The list is
     * kept by reference, so edits to the caller's list after construction are seen here.
     */
    private final List<WorkFlowParameter> parameters;
    private WorkFlowType workFlowType;
    private String workflowStep;
    private String session;
    /**
     * Boxed like operationalDayNumber below, so null marks a number that was never set.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;

    public SetStepParamsDto(WorkFlowType workFlowType, String workflowStep, List<WorkFlowParameter> parameters) {
        this.parameters = parameters;
        this.workFlowType = workFlowType;
        this.workflowStep = workflowStep;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getWorkflowStep() {
        return workflowStep;
    }

    public void setWorkFlowType(WorkFlowType workFlowType) {
        this.workFlowType = workFlowType;
    }

    public void setWorkflowStep(String workflowStep) {
        this.workflowStep = workflowStep;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }
}
