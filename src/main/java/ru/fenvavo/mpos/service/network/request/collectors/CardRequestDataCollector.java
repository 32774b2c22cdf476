/*
 * Write-only group of card fields for a request: each value is set once in the constructor and is
 * read only by Gson under its serialized name.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card data read by the reader, sent beside PIData.
 */
@SuppressWarnings("unused")
public final class CardRequestDataCollector {

    @Expose
    @SerializedName(value = "CardHolderName")
    private String cardHolderName;

    @Expose
    @SerializedName(value = "CardData")
    private String cardData;

    @Expose
    @SerializedName(value = "TrackData")
    private String trackData;

    /**
     * Boxed so it can be left null. Track data and its length are separate values, and nothing
     * here keeps them consistent.
     */
    @Expose
    @SerializedName(value = "TrackLen")
    private Integer trackLength;

    @Expose
    @SerializedName(value = "TLV")
    private String tlv;

    /**
     * KSN and PinKSN are two separate values, each passed through its own constructor parameter.
     */
    @Expose
    @SerializedName(value = "KSN")
    private String keySerialNumber;

    @Expose
    @SerializedName(value = "PAN")
    private String pan;

    @Expose
    @SerializedName(value = "ExpDate")
    private String expiryDate;

    @Expose
    @SerializedName(value = "PinBlock")
    private String pinBlock;

    @Expose
    @SerializedName(value = "CardMethod")
    private String cardMethod;

    @Expose
    @SerializedName(value = "PinKSN")
    private String pinKsn;

    /**
     * Takes eleven positional arguments, nine of them Strings. Swapping pan and expiryDate, for
     * example, still compiles, so keep the order of the field list.
     */
    public CardRequestDataCollector(String cardHolderName, String cardData, String trackData, Integer trackLength,
                                    String tlv, String keySerialNumber, String pan, String expiryDate,
                                    String pinBlock, String cardMethod, String pinKsn) {
        this.cardHolderName = cardHolderName;
        this.cardData = cardData;
        this.trackData = trackData;
        this.trackLength = trackLength;
        this.tlv = tlv;
        this.keySerialNumber = keySerialNumber;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.pinBlock = pinBlock;
        this.cardMethod = cardMethod;
        this.pinKsn = pinKsn;
    }
}
