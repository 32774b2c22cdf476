/*
 * Card refund-register request, annotated for /json/RefundRegister. After the base class sets the
 * shared refund fields, this class adds a fixed RTP value and a card-reader collector. It also
 * adds a PIData container that carries reader details but no card information.
 */
package ru.fenvavo.mpos.service.transactions.network.card;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;
import ru.fenvavo.mpos.service.transactions.network.AbstractRefundRegisterRequest;

@JsonPath("/json/RefundRegister")
public class CardRefundRegisterRequest extends AbstractRefundRegisterRequest {

    /**
     * The constant 12 is serialized as RTP regardless of the DTO's terminal type, which goes into
     * the PIData reader block instead.
     */
    @Expose
    @SerializedName("RTP")
    private int rtp = 12;

    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public CardRefundRegisterRequest(CardRefundRegisterDto dto) {
        super(dto);
        // The reader number fills both the first and the fourth arguments; the other five are
        // null.
        this.cardReaderRequestDataCollector = new CardReaderRequestDataCollector(dto.getCardReaderNumber(), null,
                null, dto.getCardReaderNumber(), null, null, null);
        // The null card information is cast so the compiler picks the PIdataContainer constructor
        // taking PIDataCardInformation rather than the one the Alipay requests call with a
        // PIDataAlipayCode.
        this.pIdataContainer = new PIdataContainer(PIDataType.HOST_CARD_STANDART, (PIDataCardInformation) null, new PIDataReaderInformation.Builder()
                .setReaderNumber(dto.getCardReaderNumber())
                .setRTP(dto.getTerminalType())
                .setSN(dto.getTerminalSerialNumber())
                .build());
    }
}
