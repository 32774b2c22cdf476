/*
 * Result carrying one reconciliation operation alongside a type, description and result code. The
 * operation is stored as given and may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class GetReconciliationDetailsResult extends BaseResult {

	private final ReconciliationOperation reconciliationOperation;

	public GetReconciliationDetailsResult(ResultType resultType, String description, String resultCode,
	                                      ReconciliationOperation reconciliationOperation) {
		super(resultType, description, resultCode);
		this.reconciliationOperation = reconciliationOperation;
	}

	public ReconciliationOperation getReconciliationOperation() {
		return reconciliationOperation;
	}
}
