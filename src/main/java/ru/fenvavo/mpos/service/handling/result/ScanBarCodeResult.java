/*
 * Result of a bar code scan; the scanned text goes both to the base result and to this class's own
 * field.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ScanBarCodeResult extends BaseResult {

	private String result;

	public ScanBarCodeResult(ResultType resultType, String result, String details) {
		super(resultType, result, details);
		this.result = result;
	}

	public String getResult() {
		return result;
	}
	
}
