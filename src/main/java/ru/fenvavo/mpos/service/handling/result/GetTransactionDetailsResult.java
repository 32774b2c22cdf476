/*
 * Result carrying a single transaction alongside a type, description and result code. The
 * transaction may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class GetTransactionDetailsResult extends BaseResult {

	private final Transaction transaction;

	public GetTransactionDetailsResult(ResultType resultType, String description, String resultCode,
	                                   Transaction transaction) {
		super(resultType, description, resultCode);
		this.transaction = transaction;
	}

	public Transaction getTransaction() {
		return transaction;
	}
}
