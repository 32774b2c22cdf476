/*
 * Result carrying the merchant's user list alongside a type and optional description. The list is
 * stored as given.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;

public class GetMerchantUsersResult extends BaseResult {

    private final List<MerchantUser> users;

    /**
     * For callers without a message; description is set to null.
     */
    public GetMerchantUsersResult(ResultType resultType, List<MerchantUser> users) {
        super(resultType, null);
        this.users = users;
    }

    public GetMerchantUsersResult(ResultType resultType, String description, List<MerchantUser> users) {
        super(resultType, description);
        this.users = users;
    }

    public List<MerchantUser> getUsers() {
        return users;
    }
}
