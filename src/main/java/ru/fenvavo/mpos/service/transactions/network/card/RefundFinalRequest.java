/*
 * Final-status request for refunds; it reuses FinalRequest's construction from the DTO and differs
 * only in its RefundStatus JSON path.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

@JsonPath("/json/RefundStatus")
public class RefundFinalRequest extends FinalRequest {
    public RefundFinalRequest(FinalRequestDto finalRequestDto) {
        super(finalRequestDto);
    }
}
