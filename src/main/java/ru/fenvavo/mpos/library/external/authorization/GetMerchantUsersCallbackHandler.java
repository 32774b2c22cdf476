/*
 * Users arrive as a list of MerchantUser through onListOfUsersRequested; repeated requests come
 * through onRepeat and the final outcome through onCompleted.
 */
package ru.fenvavo.mpos.library.external.authorization;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Delivers one page of the merchant's users.
 */
public interface GetMerchantUsersCallbackHandler<T extends Result>
    extends CallbackHandler<T>, RepeatCallbackHandler {

    void onListOfUsersRequested(List<MerchantUser> users);
}
