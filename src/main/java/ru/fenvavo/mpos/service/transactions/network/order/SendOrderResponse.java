/*
 * Empty session response for SetOrder, carrying the same JSON path annotation as SendOrderRequest.
 */
package ru.fenvavo.mpos.service.transactions.network.order;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/SetOrder")
public class SendOrderResponse extends BaseSessionResponse {}
