/*
 * Server reply to the first add-reader step. It holds the reader type both as a raw string and as
 * a CardReaderType.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SendPrimaryDataInAddAdditionalCardReaderResponse extends BaseSessionResponse {

	private String readerTypeStr;
	/**
	 * Starts as UNKNOWN rather than null, so callers of getCardReaderType get an enum value unless
	 * something replaces the field.
	 */
	private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

	public CardReaderType getCardReaderType() {
		return cardReaderType;
	}

	public String getReaderTypeStr() {
		return readerTypeStr;
	}

}
