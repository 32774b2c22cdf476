/*
 * Response of the resend-receipt call; it declares no fields beyond BaseSessionResponse.
 */
package ru.fenvavo.mpos.service.transactions.network.receipt;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ResendReceiptResponse extends BaseSessionResponse {

}
