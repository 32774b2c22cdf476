package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Transaction select result object from an MPOS device.
 * 
 */
public class SelectTransactionResult extends  BaseResult{

	
	
	/**
	 * Builds the transaction selection outcome; errorMessage is passed to the base result as its
	 * details.
	 */
	public SelectTransactionResult(ResultType resultType, String errorMessage) {
		super(resultType, errorMessage);
	}

}
