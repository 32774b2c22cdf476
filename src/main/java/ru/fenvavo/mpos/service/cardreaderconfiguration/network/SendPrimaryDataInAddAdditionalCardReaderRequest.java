/*
 * Request body for the first step of adding another card reader. It pairs login and session with a
 * reader code and one more reader value, taken either from separate strings or from a
 * CardReaderInformationDto.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class SendPrimaryDataInAddAdditionalCardReaderRequest extends BaseRequest {

	@IgnoreRoot
	private AuthorizationRequestDataCollector authorizationRequestDataCollector;
	@IgnoreRoot
	private CardReaderRequestDataCollector cardReaderRequestDataCollector;

	public SendPrimaryDataInAddAdditionalCardReaderRequest(String login, String session, String readerCode, String readerType) {
		// Authorization carries only login and session, and its other two arguments stay null.
		this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
		// The reader code fills the first collector position and readerType the fifth. Every other
		// position is null.
		this.cardReaderRequestDataCollector =  new CardReaderRequestDataCollector(readerCode, null, null,
				null, readerType, null, null);
	}

	public SendPrimaryDataInAddAdditionalCardReaderRequest(CardReaderInformationDto dto) {
		this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null,
				dto.getSession(), null);
		this.cardReaderRequestDataCollector = new CardReaderRequestDataCollector(dto.getCode(), null, null,
				null, dto.getPin(), null, null);
	}

}
