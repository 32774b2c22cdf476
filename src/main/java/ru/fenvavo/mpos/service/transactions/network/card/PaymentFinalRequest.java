/*
 * Concrete FinalRequest for the /json/PaymentStatus path; it calls the protected constructor and
 * adds nothing else.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.FinalRequestDto;

@JsonPath("/json/PaymentStatus")
public class PaymentFinalRequest extends FinalRequest {

    public PaymentFinalRequest(FinalRequestDto dto) {
        super(dto);
    }
}
