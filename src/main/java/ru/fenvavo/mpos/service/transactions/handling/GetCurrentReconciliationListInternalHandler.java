/*
 * Callback for fetching the current reconciliation list; it inherits repeat handling and receives
 * the list as output data.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.network.response.RepeatInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;

public interface GetCurrentReconciliationListInternalHandler extends RepeatInternalHandler {
    void onResult(GetCurrentReconciliationsListOutputData data);
}
