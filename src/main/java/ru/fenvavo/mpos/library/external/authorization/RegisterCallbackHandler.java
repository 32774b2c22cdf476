/*
 * Declares no methods of its own. It merges login-and-password, card reader data, card reader
 * information and step-parameter callbacks under one result type T, so one object answers all of
 * them.
 */
package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface RegisterCallbackHandler<T extends Result>
    extends SendLoginAndPasswordCallbackHandler<T>, SendCardReaderDataCallbackHandler<T>,
    GetCardReaderInformationCallbackHandler<T>, SetStepParamsCallbackHandler<T> {

}
