package ru.fenvavo.mpos.library.external.cardreader;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Adding another card reader to the logged-in merchant: code and PIN, reader information, final
 * request.
 */
public interface AddAdditionalCardReaderCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, SendCardReaderDataCallbackHandler<T>,
    GetCardReaderInformationCallbackHandler<T> {
}
