/*
 * Request data holding the work-flow type, step and session given at construction, plus an
 * optional list of catalogs. The catalog list is filled in afterwards through setCatalogs.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;

/**
 * Asks the parameters (and catalogs) of the current step of a work flow.
 */
public class GetWorkFlowParametersDto extends DataTransferObject {

    private WorkFlowType workFlowType;
    private String step;
    private String session;
    /**
     * Stays null unless setCatalogs is called. It has no getter, so it is read only by reflection,
     * for example when written to JSON.
     */
    private List<Catalog> catalogs;

    public GetWorkFlowParametersDto(WorkFlowType workFlowType, String step, String session) {
        this.workFlowType = workFlowType;
        this.step = step;
        this.session = session;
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

    public void setCatalogs(List<Catalog> catalogs) {
        this.catalogs = catalogs;
    }
}
