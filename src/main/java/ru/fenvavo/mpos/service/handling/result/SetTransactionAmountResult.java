/*
 * Result of setting the transaction amount, holding only a result type and a description.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SetTransactionAmountResult extends BaseResult {

	public SetTransactionAmountResult(ResultType resultType, String description) {
		super(resultType, description);
	}
}
