/*
 * Outcome of closing the day: a type, description and result code, plus the affected transactions
 * and the per-response close-day details. Both lists are stored as given and may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.network.closeday.CloseDayResponseInfo;

public class CloseDayResult extends BaseResult {

	private final List<Transaction> transactions;
	private final List<CloseDayResponseInfo> closeDayResponseInfos;

	public CloseDayResult(ResultType resultType, String description, String resultCode, List<Transaction> transactions,
						  List<CloseDayResponseInfo> closeDayResponseInfos) {
		super(resultType, description, resultCode);
		this.transactions = transactions;
		this.closeDayResponseInfos = closeDayResponseInfos;
	}

	public List<Transaction> getTransactions() {
		return transactions;
	}

	public List<CloseDayResponseInfo> getCloseDayResponseInfos() {
		return closeDayResponseInfos;
	}
}
