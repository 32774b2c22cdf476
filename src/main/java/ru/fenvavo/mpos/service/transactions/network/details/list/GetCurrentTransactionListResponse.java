/*
 * Reply to the current-transaction-list request: the session response fields from
 * BaseSessionResponse plus a list of ObjectTransaction items read through getTransactions.
 */
package ru.fenvavo.mpos.service.transactions.network.details.list;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.ObjectTransaction;

public class GetCurrentTransactionListResponse extends BaseSessionResponse {

    private List<ObjectTransaction> transactions;

    public List<ObjectTransaction> getTransactions() {
        return transactions;
    }

}
