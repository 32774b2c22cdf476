/*
 * Builds the registration-step request that sends a card reader's code and PIN together with
 * phone, OS and application version data. Both constructors fill the
 * CardReaderRequestDataCollector the same way, either from separate strings or from a
 * CardReaderInformationDto.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class SendCardReaderDataInRegistrationRequest extends BaseRequest {

    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.PHONE_INFO,
            VersionDataType.OS, VersionDataType.APPLICATION_VERSION);

    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public SendCardReaderDataInRegistrationRequest(final String code, final String pin) {
        // Only the first (code) and fifth (pin) collector arguments are set, and the other five
        // slots stay null. SendRegisterDataRequest, by contrast, also fills the key serial number,
        // the serial number and the firmware information.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(code,
                null, null, null, pin, null, null);
    }

    public SendCardReaderDataInRegistrationRequest(final CardReaderInformationDto cardReaderInformationDto) {
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(cardReaderInformationDto.getCode(),
                null, null, null, cardReaderInformationDto.getPin(), null, null);
    }

}
