/*
 * Sends registration data. execute builds a RegisterDto from the login, password and five card
 * reader values in ProcessDataHolder. It passes that DTO with a SendLoginAndPasswordHandler to
 * ServiceDispatcher.sendRegisterData. canBeExecuted requires the login, password, reader code and
 * PIN, plus at least one of the two serial numbers.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

public class SendRegisterDataCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendRegisterDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendLoginAndPasswordHandler handler) {
        // The constructor order is login, password, reader code, PIN, serial number, key serial
        // number, then firmware information. Since these are positional arguments, reordering them
        // would send values under the wrong fields.
        RegisterDto request = new RegisterDto(processDataHolder.getLogin(),
                                              processDataHolder.getPassword(),
                                              processDataHolder.getCardReaderCode(),
                                              processDataHolder.getCardReaderPin(),
                                              processDataHolder.getCardReaderSerialNumber(),
                                              processDataHolder.getCardReaderKeySerialNumber(),
                                              processDataHolder.getCardReaderFirmwareInformation());
        serviceDispatcher.sendRegisterData(request, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        // Either serial number is enough. For example, with the serial number null and the key
        // serial number set, the result is true, but both null gives false. Firmware information
        // is never checked, so it may be null in the request.
        return (handler instanceof SendLoginAndPasswordCallbackHandler)
                && (processDataHolder.getLogin() != null)
                && (processDataHolder.getPassword() != null)
                && (processDataHolder.getCardReaderCode() != null)
                && (processDataHolder.getCardReaderPin() != null)
                && ((processDataHolder.getCardReaderSerialNumber() != null)
                    || (processDataHolder.getCardReaderKeySerialNumber() != null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

}
