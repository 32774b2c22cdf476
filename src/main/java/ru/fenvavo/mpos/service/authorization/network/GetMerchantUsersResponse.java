/*
 * Server reply listing a merchant's users, read from the "Users" JSON key.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.User;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class GetMerchantUsersResponse extends BaseResponse {

    @Expose
    @SerializedName("Users")
    private List<User> users = new ArrayList<>();

    public List<User> getUsers() {
        return users;
    }
}
