/*
 * Adds nothing to RegisterTransactionResponse and only gives e-commerce registration its own
 * response type.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class EcomRegisterTransactionResponse extends RegisterTransactionResponse {

}
