package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * The answer of /json/SendEcomEmail: the session fields and the result only.
 */
public class SendEcomEmailResponse extends BaseSessionResponse {
}
