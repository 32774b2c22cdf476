/*
 * Result carrying a list of reconciliation operations alongside a type, description and result
 * code. The list is stored by reference and may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class GetReconciliationsListResult extends BaseResult {

	private final List<ReconciliationOperation> reconciliationOperations;

	public GetReconciliationsListResult(ResultType resultType, String description, String resultCode,
	                                    List<ReconciliationOperation> reconciliationOperations) {
		super(resultType, description, resultCode);
		this.reconciliationOperations = reconciliationOperations;
	}

	public List<ReconciliationOperation> getReconciliationOperations() {
		return reconciliationOperations;
	}
}
