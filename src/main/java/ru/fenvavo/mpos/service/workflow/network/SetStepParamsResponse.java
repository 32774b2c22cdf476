/*
 * Reply to a set-step-params call; it adds nothing to the base session response fields.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SetStepParamsResponse extends BaseSessionResponse {
}
