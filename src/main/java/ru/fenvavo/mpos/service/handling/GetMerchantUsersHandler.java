package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

/**
 * Called with the merchant's users.
 */
public interface GetMerchantUsersHandler extends RepeatHandler<GetMerchantUsersResult> {
}
