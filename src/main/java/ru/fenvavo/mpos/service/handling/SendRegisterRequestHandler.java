package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

/**
 * Called for request for send of input parameters for register request to monitor
 */
public interface SendRegisterRequestHandler extends Handler<SendRegisterRequestResult> {
}
