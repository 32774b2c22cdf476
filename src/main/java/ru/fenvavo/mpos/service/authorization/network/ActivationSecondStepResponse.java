package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Server's answer to the ActivationSecond step of activation: its result code and text only.
 */
public class ActivationSecondStepResponse extends BaseResponse {
}
