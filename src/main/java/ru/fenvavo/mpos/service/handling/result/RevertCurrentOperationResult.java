/*
 * Carries the outcome of reverting the current operation as a result type plus a details string.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class RevertCurrentOperationResult extends BaseResult {

	public RevertCurrentOperationResult(ResultType resultType, String details) {
		super(resultType, details);
	}
}
