/*
 * Result of setting the operation type, holding a result type and an error message.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SetTypeOperationResult extends BaseResult {

	
	public SetTypeOperationResult(ResultType resultType, String errorMessage) {
		super(resultType, errorMessage);
		
	}

}
