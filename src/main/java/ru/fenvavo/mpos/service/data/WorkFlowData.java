/*
 * Immutable snapshot of the work-flow part of a server answer; it keeps the lists it is given by
 * reference, without copying, so later changes to those lists show through.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.workflow.data.WorkFlowCatalog;
import ru.fenvavo.mpos.service.workflow.data.WorkFlowParameter;

/**
 * Whether a work flow has to be gone through after login, which one, and its catalogs and
 * parameters as the server gave them.
 */
public class WorkFlowData {

    /**
     * Set independently of the other fields: the constructor does not check that a type or lists
     * are present when this is true.
     */
    private final boolean workFlowExisted;
    private final WorkFlowType workFlowType;
    private final List<WorkFlowCatalog> catalogs;
    private final List<WorkFlowParameter> parameters;

    public WorkFlowData(boolean workFlowExisted, WorkFlowType workFlowType,
                        List<WorkFlowCatalog> catalogs, List<WorkFlowParameter> parameters) {
        this.workFlowExisted = workFlowExisted;
        this.workFlowType = workFlowType;
        this.catalogs = catalogs;
        this.parameters = parameters;
    }

    public boolean isWorkFlowExisted() {
        return workFlowExisted;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }
}
