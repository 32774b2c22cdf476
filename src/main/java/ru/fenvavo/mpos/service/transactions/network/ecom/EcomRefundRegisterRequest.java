/*
 * Builds the e-commerce refund registration request. The parent constructor handles the
 * CardRefundRegisterDto, then this constructor installs a PIdataContainer typed ECOM. That
 * container carries reader and terminal details but no card information.
 */
package ru.fenvavo.mpos.service.transactions.network.ecom;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("/json/RefundRegister")
public class EcomRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public EcomRefundRegisterRequest(CardRefundRegisterDto cardRefundRegisterDto) {
        super(cardRefundRegisterDto);
        // Assigned after super(...) has run, so it replaces any container set there. The cast
        // gives null the PIDataCardInformation type for overload selection, and the DTO's terminal
        // type and serial number fill RTP and SN.
        pIdataContainer = new PIdataContainer(
                PIDataType.ECOM,
                (PIDataCardInformation) null,
                new PIDataReaderInformation.Builder()
                        .setReaderNumber(cardRefundRegisterDto.getCardReaderNumber())
                        .setRTP(cardRefundRegisterDto.getTerminalType())
                        .setSN(cardRefundRegisterDto.getTerminalSerialNumber())
                        .build());
    }
}
