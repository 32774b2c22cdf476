/*
 * Sends each workflow call to the server as a POST through the shared RetrofitNetworkManager
 * instance. Every method builds a request object from the caller's dto and names the response
 * class to parse into. It also passes a receiver built around the caller's handler, which is how
 * results get back, since the methods return void. The class keeps no state of its own. Only
 * getWorkFlowParameters changes the dto first, attaching a fixed catalog request.
 */
package ru.fenvavo.mpos.service.workflow;

import java.util.List;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersRequest;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersResponse;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersRequest;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersResponse;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

public class WorkFlowModuleImpl implements WorkFlowModule {

    /**
     * Fetches the parameters for a step. The response is parsed as GetStepParamsResponse and
     * handed to the receiver that wraps the handler.
     */
    @Override
    public void getStepParams(GetStepParamsDto dto, GetStepParamsInternalHandler getStepParamsInternalHandler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new GetStepParamsRequest(dto), GetStepParamsResponse.class,
                new GetStepParamsRequestNetworkCallbackReceiver(getStepParamsInternalHandler));
    }

    /**
     * Posts the step's parameters. SetStepParamsRequestNetworkCallbackHandler relays the
     * SetStepParamsResponse to the given handler.
     */
    @Override
    public void setStepParams(SetStepParamsDto dto, SetStepParamsInternalHandler setStepParamsInternalHandler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new SetStepParamsRequest(dto), SetStepParamsResponse.class,
                new SetStepParamsRequestNetworkCallbackHandler(setStepParamsInternalHandler));
    }

    @Override
    public void getWorkFlowParameters(
            GetWorkFlowParametersDto dto, GetWorkFlowParametersInternalHandler getWorkFlowParametersInternalHandler
    ) {
        // Asks for the TYPE_OF_NUMDOC catalog, version "0", with package size 100, alongside the
        // workflow parameters.
        Catalog catalogRequest = new Catalog().setName("TYPE_OF_NUMDOC").setVersion("0").setPackageSize(100);
        List<Catalog> catalogList = Lists.newArrayList(catalogRequest);
        // This changes the caller's dto. The request below is built from that dto, so this step
        // must run first.
        dto.setCatalogs(catalogList);

        RetrofitNetworkManager.getInstance().executePostRequest(new GetWorkFlowStepParametersRequest(dto), GetWorkFlowStepParametersResponse.class,
                new GetWorkFlowStepParametersRequestNetworkCallbackReceiver(getWorkFlowParametersInternalHandler));
    }

    /**
     * Mirrors setStepParams for the workflow-level send, parsing the reply into
     * SendWorkFlowStepParametersResponse.
     */
    @Override
    public void sendWorkFlowParameters(SendWorkFlowParametersDto dto, SendWorkFlowParametersInternalHandler sendWorkFlowParametersInternalHandler) {
        RetrofitNetworkManager.getInstance().executePostRequest(new SendWorkFlowStepParametersRequest(dto), SendWorkFlowStepParametersResponse.class,
                new SendWorkFlowStepParametersRequestNetworkCallbackHandler(sendWorkFlowParametersInternalHandler));
    }

}
