/*
 * Result of setting a short PAN; it reuses the transaction list result, so it carries a
 * transaction list together with status and description.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

/**
 * Set short PAN result object from an MPOS device.
 * 
 */
public class SetShortPanResult extends GetTransactionsListResult {

	public SetShortPanResult(ResultType resultType, String status, String description,
			List<Transaction> transactionList) {
		super(resultType, status, description, transactionList);
	}
}
