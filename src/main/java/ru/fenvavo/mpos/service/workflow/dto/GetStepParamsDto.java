/*
 * Carries the request for one work-flow step's parameters. The work-flow type and step are fixed
 * in the constructor, while session and login stay null until their setters run, so the sender has
 * to fill them before the object is used.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Asks the parameters of one step of a work flow. Session and login are filled by the service.
 */
public class GetStepParamsDto extends DataTransferObject {

    private WorkFlowType workFlowType;
    private String step;
    private String session;
    private String login;

    public GetStepParamsDto(WorkFlowType workFlowType, String step) {
        this.workFlowType = workFlowType;
        this.step = step;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getStep() {
        return step;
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
}
