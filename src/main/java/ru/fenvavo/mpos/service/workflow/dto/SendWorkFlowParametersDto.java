/*
 * Input for sending workflow parameters. The workflow type, step name and parameter list come in
 * through the constructor. Session, transaction number and operational day number stay null until
 * their setters are called. WorkFlowModuleImpl.sendWorkFlowParameters wraps it in a
 * SendWorkFlowStepParametersRequest.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

public class SendWorkFlowParametersDto extends DataTransferObject {
    /**
     * Stores the caller's list reference as given. Final fixes the reference, not the contents, so
     * later changes to that list show up here. Elements are the network.request.collectors.data
     * WorkFlowParameter, not the class of that name in workflow.data.
     */
    private final List<WorkFlowParameter> parameters;
    private WorkFlowType workFlowType;
    private String workflowStep;
    private String session;
    /**
     * Integer rather than int, so an unset number stays null instead of 0.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;

    public SendWorkFlowParametersDto(WorkFlowType workFlowType, String workflowStep, List<WorkFlowParameter> parameters) {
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
