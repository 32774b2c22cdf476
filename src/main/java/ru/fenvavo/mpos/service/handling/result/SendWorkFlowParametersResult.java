/*
 * Result of sending workflow parameters; it holds only the result type, status and description in
 * the base result.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendWorkFlowParametersResult extends BaseResult {

	public SendWorkFlowParametersResult(ResultType resultType, String status, String description) {
		super(resultType, status, description);
	}

}
