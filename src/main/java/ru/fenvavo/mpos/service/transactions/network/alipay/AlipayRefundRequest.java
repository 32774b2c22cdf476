/*
 * Same construction as AlipayRefundRegisterRequest but annotated for the /json/Refund2 path: the
 * base class fills the common refund fields from the CardRefundRegisterDto, then a PIData
 * container with the Alipay code and reader details is stored.
 */
package ru.fenvavo.mpos.service.transactions.network.alipay;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("/json/Refund2")
public class AlipayRefundRequest extends AbstractRefundRegisterRequest {
    public AlipayRefundRequest(CardRefundRegisterDto dto) {
        super(dto);
        // A missing identity code type yields a null Alipay code; a present one must have a
        // non-null type, because its getCode() is called.
        PIDataAlipayCode alipayCode = dto.getIdentityCodeType() != null ? new PIDataAlipayCode.Builder()
                .setCode(dto.getIdentityCodeType().getCode())
                .setType(dto.getIdentityCodeType().getType().getCode())
                .build() : null;
        // Assigned after super(dto), so this container replaces whatever the base constructor may
        // have stored in the inherited field.
        this.pIdataContainer = new PIdataContainer(new PIData(dto.getTransactionMoneyType(), false).getPiDataType(),
                alipayCode, new PIDataReaderInformation.Builder()
                .setReaderNumber(dto.getCardReaderNumber())
                .setRTP(dto.getTerminalType())
                .setSN(dto.getTerminalSerialNumber())
                .build());
    }
}
