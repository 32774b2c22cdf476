/*
 * Requests one page of merchant users: execute builds a request from the user limit and offset
 * held in the shared process data holder and the merchant id from the MerchantDataHolder
 * singleton, then hands it with the handler to the service dispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

/**
 * Command implementation to start getting merchant users
 *
 * @see ServiceDispatcher
 */
public class GetMerchantUsersCommand implements Command<GetMerchantUsersHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetMerchantUsersCommand(ServiceDispatcher serviceDispatcher,
                                   ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetMerchantUsersHandler handler) {
        // All three values are read at execution time, so paging changes made in the holder before
        // a run apply to that run; for example, moving the offset from 0 to 20 between two runs
        // sends 20 in the second request.
        GetMerchantUsersDto.Builder builder = new GetMerchantUsersDto.Builder();
        builder.limit(processDataHolder.getLimitUsers());
        // The merchant id comes from a process-wide singleton rather than the holder, so every
        // instance of this command sends the same id.
        builder.merchantId(MerchantDataHolder.getInstance().getMerchantId());
        builder.offset(processDataHolder.getOffsetUsers());
        GetMerchantUsersDto dto = builder.build();
        serviceDispatcher.getMerchantUsers(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler handler) {
        return handler instanceof GetMerchantUsersCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
