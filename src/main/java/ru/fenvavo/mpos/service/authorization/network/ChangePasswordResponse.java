/*
 * Reply type for a password change, adding no fields to BaseSessionResponse.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ChangePasswordResponse extends BaseSessionResponse {
}
