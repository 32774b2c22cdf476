/*
 * Result of a firmware update operation, carrying a result type and an error message.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class UpdateFirmwareOperationResult extends BaseResult {

	public UpdateFirmwareOperationResult(ResultType resultType, String errorMessage) {
		super(resultType, errorMessage);
	}
}
