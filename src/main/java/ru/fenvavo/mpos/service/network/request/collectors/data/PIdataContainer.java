/*
 * Packs payment-instrument data for a request. The two public constructors differ only in the
 * second argument's type, card information or Alipay code, and both go through the private one, so
 * at most one of those two blocks is set.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;

/**
 * A request's payment-instrument data ("PIData"): the instrument's type and name, and the card
 * (or Alipay code), reader and receipt e-mail blocks that apply. Absent blocks are not sent.
 */
public class PIdataContainer {

    @Expose
    @SerializedName("Type")
    private final String type;

    @Expose
    @SerializedName("Name")
    private final String name;

    @Expose
    @SerializedName("Card")
    private final PIDataCardInformation cardInformation;

    @Expose
    @SerializedName("AlipayCode")
    private final PIDataAlipayCode alipayCode;

    @Expose
    @SerializedName("Reader")
    private final PIDataReaderInformation readerInformation;

    /**
     * The only mutable field, set by setEmail after construction; it is null until then.
     */
    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * A bare null as the second argument matches both public constructors and will not compile;
     * cast it to the type you mean.
     */
    public PIdataContainer(PIDataType piDataType, PIDataCardInformation cardInformation,
                           PIDataReaderInformation readerInformation) {
        this(piDataType, cardInformation, null, readerInformation);
    }

    public PIdataContainer(PIDataType piDataType, PIDataAlipayCode alipayCode,
                           PIDataReaderInformation readerInformation) {
        this(piDataType, null, alipayCode, readerInformation);
    }

    private PIdataContainer(PIDataType piDataType, PIDataCardInformation cardInformation,
                            PIDataAlipayCode alipayCode, PIDataReaderInformation readerInformation) {
        // A null PIDataType leaves both type and name null instead of failing.
        this.type = piDataType != null ? piDataType.getType() : null;
        this.name = piDataType != null ? piDataType.getName() : null;
        this.cardInformation = cardInformation;
        this.alipayCode = alipayCode;
        this.readerInformation = readerInformation;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
