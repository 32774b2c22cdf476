/*
 * Alipay-specific name for the register-transaction response; it adds nothing to
 * RegisterTransactionResponse.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class AlipayRegisterTransactionResponse extends RegisterTransactionResponse {
}
