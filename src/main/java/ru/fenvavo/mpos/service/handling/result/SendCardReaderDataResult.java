/*
 * Operation result that records which card reader type the device reported, next to the base
 * result type and error message.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class SendCardReaderDataResult extends BaseResult {

	/**
	 * Set once in the constructor and never checked, so it is null if the caller passes null.
	 */
	private final CardReaderType cardReaderType;

	public SendCardReaderDataResult(ResultType resultType, String errorMessage, CardReaderType cardReaderType) {
		super(resultType, errorMessage);
		this.cardReaderType = cardReaderType;
	}

	public CardReaderType getCardReaderType() {
		return cardReaderType;
	}
	
}
