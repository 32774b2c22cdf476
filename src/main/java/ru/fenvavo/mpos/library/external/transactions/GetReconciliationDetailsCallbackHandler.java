/*
 * Authorization-requiring, repeatable callbacks whose only own event delivers one
 * ReconciliationOperation with its details.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.result.Result;

public interface GetReconciliationDetailsCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onReconciliationDetailsReceived(ReconciliationOperation reconciliationOperation);

}
