/*
 * Adds no fields, so it carries only what BaseSessionResponse itself holds.
 */
package ru.fenvavo.mpos.service.transactions.network.card.host;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class StatusResponse extends BaseSessionResponse {

}
