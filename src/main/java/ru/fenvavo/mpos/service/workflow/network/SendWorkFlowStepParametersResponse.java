/*
 * Reply to sending step parameters: the base session fields plus an optional amount.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SendWorkFlowStepParametersResponse extends BaseSessionResponse {

    /**
     * A boxed Long, so it is null when the reply omits it.
     */
    private Long amount;

    public Long getAmount() {
        return amount;
    }
}
