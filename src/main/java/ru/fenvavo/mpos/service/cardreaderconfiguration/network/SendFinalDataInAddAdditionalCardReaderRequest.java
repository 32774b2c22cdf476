/*
 * Request body for the final step of adding another card reader. It combines authorization data
 * with reader data such as the key serial number, firmware information, serial number and PIN. Two
 * constructors fill the same two collectors, one from separate strings and one from a
 * CardReaderInformationDto.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class SendFinalDataInAddAdditionalCardReaderRequest extends BaseRequest {

	@IgnoreRoot
	private AuthorizationRequestDataCollector authorizationRequestDataCollector;
	@IgnoreRoot
	private CardReaderRequestDataCollector cardReaderRequestDataCollector;

	public SendFinalDataInAddAdditionalCardReaderRequest(String login, String session,
														 String keySerialNumber, String firmwareKcvInformation,
														 String readerSerialNumber, String readerPin) {
		// Authorization uses only login and session, and the other two arguments are null.
		this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
		// The four given values fill positions two to five of the collector. Positions one, six
		// and seven stay null.
		this.cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, keySerialNumber,
				firmwareKcvInformation, readerSerialNumber, readerPin, null, null);
	}

	public SendFinalDataInAddAdditionalCardReaderRequest(CardReaderInformationDto dto) {
		this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null,
				dto.getSession(), null);
		this.cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, dto.getKeySerialNumber(),
				null, dto.getSerialNumber(), dto.getPin(), dto.getFirmwareInformation(), null);
	}

}
