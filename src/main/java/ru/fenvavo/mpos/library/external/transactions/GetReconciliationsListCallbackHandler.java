/*
 * Authorization-requiring, repeatable callbacks whose only own event delivers a list of
 * ReconciliationOperation entries.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.result.Result;

public interface GetReconciliationsListCallbackHandler<T extends Result>
    extends AuthorizationRequiringCallbackHandler<T>, RepeatCallbackHandler {

    void onReconciliationsListReceived(List<ReconciliationOperation> reconciliationOperations);

}
