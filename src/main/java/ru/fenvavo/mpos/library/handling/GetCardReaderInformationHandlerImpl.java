/*
 * Reacts to a reader information result. If the result lists devices, the caller is only asked to
 * pick one. Otherwise completion is reported with the mapped result. On success, the serial
 * number, key serial number and firmware information are stored in processDataHolder, and the next
 * action depends on the callback's runtime type: a registration callback is asked for login and
 * password, while an add-reader callback triggers the final add request built from
 * processDataHolder. On failure, process data is cleared and the process is cancelled.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.cardreader.AddAdditionalCardReaderFinalRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SelectReaderResultMapper;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Handles the reader information result: either asks to pick a device or stores the reader data
 * and moves on for registration or adding a reader.
 */
// Also a SelectCardReaderHandler: the managers hand this handler to SelectCardReaderCommand,
// whose execute takes that type.
public class GetCardReaderInformationHandlerImpl implements GetCardReaderInformationHandler,
        SelectCardReaderHandler<GetCardReaderInformationResult> {

    private final ServiceDispatcher serviceDispatcher;
    private final GetCardReaderInformationCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;
    public GetCardReaderInformationHandlerImpl(final ServiceDispatcher serviceDispatcher,
                                               final GetCardReaderInformationCallbackHandler callbackHandler,
                                               final ProcessDataHolder processDataHolder,
                                               final M4BankMposClientInterface m4BankMposClientInterface) {
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetCardReaderInformationResult result) {
        // Mapping runs before the device list check, so it happens even when the mapped result
        // goes unused.
        Result mappedResult = new SelectReaderResultMapper().transform(result);
        // A null device list is treated the same as an empty one. In the device-selection branch
        // nothing is stored and nothing is cancelled.
        if (result.getDeviceList() != null && !result.getDeviceList().isEmpty()) {
            callbackHandler.onDeviceToConnectSelectionRequested(result.getDeviceList());
        } else {
            // The completion callback fires before the reader data is stored, and it fires for
            // both outcomes.
            callbackHandler.onGettingCardReaderInformationCompleted(mappedResult);
            // Success is judged from the mapped result, not from the raw result's type.
            if (mappedResult.getResultType() == ResultType.SUCCESSFUL) {
                processDataHolder.setCardReaderSerialNumber(result.getSerialNumber());
                processDataHolder.setCardReaderKeySerialNumber(result.getKeySerialNumber());
                processDataHolder.setCardReaderFirmwareInformation(result.getFirmwareInformation());
                // Registration is checked first, so a callback implementing both interfaces only
                // gets the login request. Callbacks of neither type get nothing beyond the
                // completion callback.
                if(callbackHandler instanceof RegisterCallbackHandler) {
                    ((RegisterCallbackHandler)callbackHandler).onLoginAndPasswordRequested();
                } else if (callbackHandler instanceof AddAdditionalCardReaderCallbackHandler){
                    // The serial number, key serial number and firmware values come from
                    // processDataHolder, so the three setters above must run first. The code, PIN,
                    // login and session must have been put into the holder by earlier steps.
                    CardReaderInformationDto readerInformationDto = new CardReaderInformationDto()
                            .code(processDataHolder.getCardReaderCode())
                            .pin(processDataHolder.getCardReaderPin())
                            .login(processDataHolder.getLogin())
                            .session(processDataHolder.getSession())
                            .serialNumber(processDataHolder.getCardReaderSerialNumber())
                            .keySerialNumber(processDataHolder.getCardReaderKeySerialNumber())
                            .firmwareInformation(processDataHolder.getCardReaderFirmwareInformation());
                    // The final request's result goes to
                    // AddAdditionalCardReaderFinalRequestHandlerImpl, which receives the same
                    // callback and the same data holder.
                    serviceDispatcher.sendFinalDataInAddAdditionalCardReader(readerInformationDto,
                            new AddAdditionalCardReaderFinalRequestHandlerImpl((AddAdditionalCardReaderCallbackHandler)callbackHandler,
                                    processDataHolder));
                }
            } else {
                // Data is cleared and the queue cancelled before onCompleted, so the callback
                // already sees the ended process.
                processDataHolder.clearAllData();
                m4BankMposClientInterface.cancel();
                callbackHandler.onCompleted(mappedResult);
            }
        }
    }
}
