/*
 * Binds the base callback's result type to SendRegisterRequestExternalResult and adds nothing
 * else.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;

public interface SendRegisterRequestCallbackHandler
    extends CallbackHandler<SendRegisterRequestExternalResult> {

}
