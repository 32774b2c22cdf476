/*
 * Converts a merchant users response into MerchantUser objects and reports them, with the result
 * type and description, to the handler. Only a SUCCESSFUL result is converted. Any other result
 * type reports an empty list rather than null.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;

public class GetMerchantUsersInternalHandlerImpl extends BaseInternalHandler<GetMerchantUsersHandler> implements GetMerchantUsersInternalHandler {
    public GetMerchantUsersInternalHandlerImpl(GetMerchantUsersHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetMerchantUsersOutputData getMerchantUsersOutputData) {
        List<MerchantUser> users;
        // On success the response is read without a null check, so a successful output must carry
        // one.
        if (getMerchantUsersOutputData.getResultType() == ResultType.SUCCESSFUL) {
            GetMerchantUsersResponse response = getMerchantUsersOutputData.getResponse();

            users =
                    ListConverter.wrap(new MerchantUserConverter())
                            .convertAll(response.getUsers());
        } else {
            // A failure still reaches the handler, with an empty list in place of converted users.
            users = Lists.newArrayList();
        }

        handler.handle(new GetMerchantUsersResult(getMerchantUsersOutputData.getResultType(),
                getMerchantUsersOutputData.getDescription(),
                users));
    }

    /**
     * Field-by-field copy from the network User to a new MerchantUser: auth, multi-merchant flag,
     * email, full name, login and phone.
     */
    private class MerchantUserConverter implements Converter<User, MerchantUser> {
        @Override
        public MerchantUser convert(User value) {
            MerchantUser result = new MerchantUser();
            result.setAuth(value.getAuth());
            result.setMultiMerchant(value.getMultiMerchant());
            result.setEmail(value.getEmail());
            result.setFullName(value.getFullName());
            result.setLogin(value.getLogin());
            result.setPhone(value.getPhone());

            return result;
        }
    }
}
