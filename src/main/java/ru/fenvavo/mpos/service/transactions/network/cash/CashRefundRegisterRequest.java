/*
 * Cash refund registration request bound to "/json/RefundRegister". AbstractRefundRegisterRequest
 * fills the common refund fields from the DTO. This class then fixes the PI data to the CASH type,
 * with reader details taken from the same DTO. CashExpenseRefundRegisterRequest inherits all of
 * this and changes only the path.
 */
package ru.fenvavo.mpos.service.transactions.network.cash;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("/json/RefundRegister")
public class CashRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public CashRefundRegisterRequest(final CardRefundRegisterDto dto) {
        super(dto);
        // Runs after super(dto), so this container replaces whatever the base constructor may have
        // put in the field. The Alipay code argument is null for cash. The reader information
        // copies three values from the DTO: the terminal serial number, the card reader number and
        // the terminal type.
        this.pIdataContainer = new PIdataContainer(PIDataType.CASH,
                                                   (PIDataAlipayCode) null,
                                                   new PIDataReaderInformation.Builder()
                                                           .setSN(dto.getTerminalSerialNumber())
                                                           .setReaderNumber(dto.getCardReaderNumber())
                                                           .setRTP(dto.getTerminalType())
                                                           .build());
    }

}
