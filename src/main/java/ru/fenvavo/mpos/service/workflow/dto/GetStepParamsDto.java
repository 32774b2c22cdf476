package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;

/**
 * Asks the parameters of one step of a work flow. Session, login and counters are filled by the service.
 */
public class GetStepParamsDto extends DataTransferObject {

    private WorkFlowType workFlowType;
    private String step;
    private String session;
    private String login;
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    private List<Catalog> catalogs;

    public GetStepParamsDto(WorkFlowType workFlowType, String step) {
        this.workFlowType = workFlowType;
        this.step = step;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public void setWorkFlowType(WorkFlowType workFlowType) {
        this.workFlowType = workFlowType;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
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

    public List<Catalog> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<Catalog> catalogs) {
        this.catalogs = catalogs;
    }

    public void setWorkflowStep(String step) {
        this.step = step;
    }
}
