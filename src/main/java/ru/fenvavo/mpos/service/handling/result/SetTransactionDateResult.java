/*
 * Result of setting a transaction date; it extends the transaction list result, so it carries a
 * list of transactions along with status and description.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Set transaction date result object from an MPOS device.
 * 
 *
 */
public class SetTransactionDateResult extends GetTransactionsListResult {

	public SetTransactionDateResult(ResultType resultType, String status, String description, List<Transaction> transactionList) {
		super(resultType, status, description, transactionList);
	}
}
