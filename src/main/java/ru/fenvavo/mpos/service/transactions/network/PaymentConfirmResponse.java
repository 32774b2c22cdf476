/*
 * Payment confirm reply with exactly the inherited confirm fields and no additions.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class PaymentConfirmResponse extends AbstractConfirmResponse {

}
