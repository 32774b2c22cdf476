package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Receives the merchant's users.
 */
public interface GetMerchantUsersInternalHandler extends InternalHandler<GetMerchantUsersOutputData> {
}
