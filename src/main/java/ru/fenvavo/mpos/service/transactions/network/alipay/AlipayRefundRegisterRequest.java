/*
 * Builds the Alipay refund-register request, annotated for the /json/RefundRegister path. The
 * AbstractRefundRegisterRequest constructor sets the shared refund fields from the
 * CardRefundRegisterDto. This class then stores a PIData container holding the Alipay identity
 * code and the reader's number, terminal type and serial number.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("/json/RefundRegister")
public class AlipayRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public AlipayRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);
        // The Alipay code is built only when the DTO has an identity code type; otherwise null
        // goes into the container in its place.
        PIDataAlipayCode alipayCode = dto.getIdentityCodeType() != null ? new PIDataAlipayCode.Builder()
                                            .setCode(dto.getIdentityCodeType().getCode())
                                            .setType(dto.getIdentityCodeType().getType().getCode())
                                            .build() : null;
        // The host flag given to PIData is fixed at false here, whereas FinalRequest takes it from
        // its DTO.
        this.pIdataContainer = new PIdataContainer(new PIData(dto.getTransactionMoneyType(), false).getPiDataType(),
                alipayCode, new PIDataReaderInformation.Builder()
                .setReaderNumber(dto.getCardReaderNumber())
                .setRTP(dto.getTerminalType())
                .setSN(dto.getTerminalSerialNumber())
                .build());
    }
}
