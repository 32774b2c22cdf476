package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Response for TID register request call
 *
 */
public class TIDRegisterResponse extends BaseSessionResponse {

}
