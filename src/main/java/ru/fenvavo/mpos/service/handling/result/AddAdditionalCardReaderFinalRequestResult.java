/*
 * Result holding only a type and description; its resultCode, error data and data all stay null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class AddAdditionalCardReaderFinalRequestResult extends BaseResult {

	public AddAdditionalCardReaderFinalRequestResult(ResultType resultType, String description) {
		super(resultType, description);
	}

}
