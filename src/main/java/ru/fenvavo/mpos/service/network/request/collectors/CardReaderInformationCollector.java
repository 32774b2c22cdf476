/*
 * Bundles a card reader's type, serial number, key and firmware version for JSON serialization;
 * the constructor is the only place the private fields are set, so an instance does not change
 * once built.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReaderInformationCollector {

    @Expose
    @SerializedName("Type")
    private CardReaderType type;

    @Expose
    @SerializedName("SN")
    private String sn;

    @Expose
    @SerializedName("Key")
    private String key;

    @Expose
    @SerializedName("FirmwareVersion")
    private String firmwareVersion;

    public CardReaderInformationCollector(CardReaderType type, String sn, String key, String firmwareVersion) {
        this.type = type;
        this.sn = sn;
        this.key = key;
        this.firmwareVersion = firmwareVersion;
    }
}
