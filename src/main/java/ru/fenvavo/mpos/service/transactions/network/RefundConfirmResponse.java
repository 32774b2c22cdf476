/*
 * Refund confirm reply carrying only the inherited confirm fields, with nothing added.
 */
package ru.fenvavo.mpos.service.transactions.network;

public class RefundConfirmResponse extends AbstractConfirmResponse {

}
