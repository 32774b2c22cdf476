/*
 * Holds the reply to a workflow-parameters fetch: the base session fields plus a parameter list
 * and a catalog list.
 */
package ru.fenvavo.mpos.service.workflow.network;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.workflow.data.WorkFlowCatalog;
import ru.fenvavo.mpos.service.workflow.data.WorkFlowParameter;

public class GetWorkFlowStepParametersResponse extends BaseSessionResponse {

    /**
     * Neither list has Gson annotations, so each binds to its field name, and its getter returns
     * null when the key is missing.
     */
    private List<WorkFlowParameter> parameters;
    private List<WorkFlowCatalog> workFlowCatalogs;

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }

    public List<WorkFlowCatalog> getWorkFlowCatalogs() {
        return workFlowCatalogs;
    }
}
