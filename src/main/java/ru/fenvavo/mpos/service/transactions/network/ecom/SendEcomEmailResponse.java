/*
 * Abstract and empty; it only names the response type the SendEcomEmail callback receiver handles.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public abstract class SendEcomEmailResponse extends BaseSessionResponse {
}
