/*
 * Result carrying a list of transactions alongside a type, description and result code. The list
 * is stored by reference, with no copy or null check.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class GetTransactionsListResult extends BaseResult {

	private final List<Transaction> transactions;

	public GetTransactionsListResult(ResultType resultType, String description, String resultCode,
	                                 List<Transaction> transactions) {
		super(resultType, description, resultCode);
		this.transactions = transactions;
	}

	public List<Transaction> getTransactions() {
		return transactions;
	}
}
