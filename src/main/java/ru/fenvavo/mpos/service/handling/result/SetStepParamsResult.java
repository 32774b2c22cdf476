/*
 * Result of setting step parameters, holding only result type, status and description.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SetStepParamsResult extends BaseResult {

	public SetStepParamsResult(ResultType resultType, String status, String description) {
		super(resultType, status, description);
	}

}
