/*
 * Passes the user list from the merchant-users service result straight to the callback; the result
 * type is never checked, so the callback receives whatever getUsers returns, even on failure.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

public class GetMerchantUsersHandlerImpl extends BaseHandler<GetMerchantUsersCallbackHandler>
        implements GetMerchantUsersHandler {


    public GetMerchantUsersHandlerImpl(GetMerchantUsersCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetMerchantUsersResult serviceResult) {
        callbackHandler.onListOfUsersRequested(serviceResult.getUsers());
    }
}
