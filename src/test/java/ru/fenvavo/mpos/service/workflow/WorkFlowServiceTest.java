/*
 * Logs in against the test service, takes the first step of the payment work flow from the login
 * answer, and asks for that step's parameters twice: once through the dispatcher and once directly
 * through WorkFlowModuleImpl with the session the login stored. It then sends values for the step
 * twice, first with both values and then with one dropped, and expects the first to be accepted
 * and the second refused. Each asynchronous answer is read back through a Waiter.
 */
package ru.fenvavo.mpos.service.workflow;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.ServiceTestSupport;
import ru.fenvavo.mpos.service.ServiceTestSupport.Waiter;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Job: the parameters of a payment work-flow step (GetStepParams) and the values the user gave
 * for them (SetStepParams), inside a session.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFlowServiceTest {

    /**
     * Assigned inside the test rather than in a setup method; tearDown stops whatever the test
     * started.
     */
    private ServiceTestSupport environment;

    @After
    public void tearDown() {
        environment.stop();
    }

    @Test
    public void stepParametersAreAskedAndSet() throws Exception {
        environment = ServiceTestSupport.start();
        ServiceDispatcher dispatcher = environment.dispatcher;
        Waiter<BaseResult> login = new Waiter<>();
        dispatcher.sendLoginAndPassword(new LoginAndPasswordDto("demo", "demo", null, null),
                ServiceTestSupport.handler(SendLoginAndPasswordHandler.class, login));
        // The work-flow list and the session read further down are both taken from this login's
        // answer.
        assertEquals(ResultType.SUCCESSFUL, login.get().getResultType());
        // the login answer's payment work flow and its first step are kept
        String step = dispatcher.getPaymentWorkFlow().get(0).getStep();
        assertEquals("InvoiceData", step);

        Waiter<GetStepParamsResult> get = new Waiter<>();
        dispatcher.getStepParams(new GetStepParamsDto(WorkFlowType.PAYMENT, step),
                ServiceTestSupport.handler(GetStepParamsHandler.class, get));
        GetStepParamsResult parameters = get.get();
        assertEquals(ResultType.SUCCESSFUL, parameters.getResultType());
        // InvoiceData is expected to declare exactly three parameters.
        assertEquals(3, parameters.getParameters().size());

        // the same step through GetWorkFlowStepParameters, in the session the login opened
        Waiter<GetWorkFlowParametersOutputData> flow = new Waiter<>();
        // Goes past the dispatcher, so the session must be put into the DTO by hand; it is the one
        // this test's login opened.
        new WorkFlowModuleImpl().getWorkFlowParameters(new GetWorkFlowParametersDto(WorkFlowType.PAYMENT, step,
                dispatcher.getDynamicDataHolder().getSessionDataHolder().getSession()), new GetWorkFlowParametersInternalHandler() {
            @Override
            public void onResult(GetWorkFlowParametersOutputData outputData) {
                flow.set(outputData);
            }

            // Retries are ignored here; only the final result is recorded.
            @Override
            public void onRepeat(int numberOfAttempts) {
            }
        });
        // The description is the assertion message, so a failure shows the service's own reason.
        assertEquals(flow.get().getDescription(), ResultType.SUCCESSFUL, flow.get().getResultType());
        assertEquals(3, flow.get().getResponse().getParameters().size());

        // Only two of the three parameters get values, yet success is expected, so the third must
        // be optional for this step.
        List<ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter> values = Arrays.asList(
                new ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter("InvoiceNumber", "INV-1"),
                new ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter("Amount", "1500"));
        Waiter<BaseResult> set = new Waiter<>();
        dispatcher.setStepParams(new SetStepParamsDto(WorkFlowType.PAYMENT, step, values),
                ServiceTestSupport.handler(SetStepParamsHandler.class, set));
        assertEquals(ResultType.SUCCESSFUL, set.get().getResultType());

        // a mandatory parameter left out is refused
        Waiter<BaseResult> missing = new Waiter<>();
        // subList(0, 1) keeps only InvoiceNumber and drops Amount, which must be the mandatory
        // value that triggers WITH_ERROR.
        dispatcher.setStepParams(new SetStepParamsDto(WorkFlowType.PAYMENT, step, values.subList(0, 1)),
                ServiceTestSupport.handler(SetStepParamsHandler.class, missing));
        assertEquals(ResultType.WITH_ERROR, missing.get().getResultType());
    }
}
