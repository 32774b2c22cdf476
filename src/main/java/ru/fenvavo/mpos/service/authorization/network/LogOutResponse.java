/*
 * Reply type for log-out, adding no fields to BaseResponse.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class LogOutResponse extends BaseResponse {
}
