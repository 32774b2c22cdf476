/*
 * Builds the full registration request. The login and password go into an
 * AuthorizationRequestDataCollector, and the card reader identifiers go into a
 * CardReaderRequestDataCollector. The field initializer attaches an OS and application version
 * collector before either constructor body runs.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class SendRegisterDataRequest extends BaseRequest {

    @IgnoreRoot
    private VersionRequestDataCollector versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.OS,
            VersionDataType.APPLICATION_VERSION);

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public SendRegisterDataRequest(final String login, final String password,
                                   final String code, final String keySerialNumber, final String reserved,
                                   final String serialNumber, final String pin, final String cardReaderFirmwareInformation) {
        // Only the login and password are set, and the session slot and fourth argument stay null.
        // This is the reverse of ChangePasswordRequest, which sends the login and session.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, password, null, null);

        // The arguments map positionally onto the collector's slots, and the last slot is null in
        // both constructors.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(code, keySerialNumber, reserved,
                serialNumber, pin, cardReaderFirmwareInformation, null);
    }

    public SendRegisterDataRequest(final RegisterDto registerDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(registerDto.getLogin(),
                registerDto.getPassword(), null, null);

        // The DTO path passes null for the third (reserved) slot, while the string constructor
        // forwards its reserved argument. The two constructors can therefore produce different
        // requests from the same values.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(registerDto.getCode(),
                registerDto.getKeySerialNumber(), null, registerDto.getSerialNumber(),
                registerDto.getPin(), registerDto.getCardReaderFirmwareInformation(), null);
    }

}
