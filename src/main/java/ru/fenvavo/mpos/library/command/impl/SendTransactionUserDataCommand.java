/*
 * Sends the user's signature, email and phone, plus the e-commerce QR code and payment URL, to the
 * server once a transaction asks for them. canBeExecuted waits until user data is requested and,
 * when a signature is requested, until one is held. execute then clears both requests and sends
 * the data. It is mandatory in transaction flows.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;

public class SendTransactionUserDataCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendTransactionUserDataCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // Both wait flags are reset before the DTO is built. The handler argument is not used.
        processDataHolder.setWaitForUserData(null);
        processDataHolder.setWaitForUserSignature(null);
        TransactionConfirmationDto dto = new TransactionConfirmationDto.Builder()
                .signature(processDataHolder.getUserSignature())
                .email(processDataHolder.getUserEmail())
                .phone(processDataHolder.getUserPhone())
                .qrCode(processDataHolder.getEcomQrCode())
                .paymentUrl(processDataHolder.getEcomFormUrl()).build();
        serviceDispatcher.sendTransactionUserData(dto);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // user data is awaited, and a signature too if one is required
        boolean waitDataOrSignature = processDataHolder.getWaitForUserData() &&
                (!processDataHolder.getWaitForUserSignature() || processDataHolder.getUserSignature() != null);

        return waitDataOrSignature && callbackHandler instanceof TransactionFlowCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
