/*
 * Holds what a parser call returns, mapped by Gson from the named JSON keys: card data (PAN,
 * expiry, holder name, card type), card handling flags, the CVM requirement and three TAC strings.
 * Only getters are declared, so the values come from deserialization alone.
 */
package ru.fenvavo.mpos.service.transactions.network.parser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;

public class ParserResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("PAN")
    private String pan;

    @Expose
    @SerializedName("ExpDate")
    private String expDate;

    @Expose
    @SerializedName("CardHolderName")
    private String cardHolderName;

    @Expose
    @SerializedName("TypeCard")
    private String cardType;

    /**
     * These flags are Boolean wrappers with no default, so each one is null when its key is
     * missing, and callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("EXPD")
    private Boolean skipExpireDateChecking;

    @Expose
    @SerializedName("EMV")
    private Boolean allowChipCards;

    @Expose
    @SerializedName("MandatoryPIN")
    private Boolean pinRequired;

    @Expose
    @SerializedName("MandatoryCHIP")
    private Boolean mandatoryChip;

    /**
     * Starts as NO. A missing CVM key leaves NO in place when the object is created through the
     * no-arg constructor, but an explicit JSON null replaces it with null.
     */
    @Expose
    @SerializedName("CVM")
    private SystemCVMRequirement systemCVMRequirement = SystemCVMRequirement.NO;

    @Expose
    @SerializedName("TACDefault")
    private String tacDefault;

    @Expose
    @SerializedName("TACDenial")
    private String tacDenial;

    @Expose
    @SerializedName("TACOnline")
    private String tacOnline;

    /**
     * Gson calls this constructor when it is present, so the CVM default above takes effect.
     */
    public ParserResponse() {
    }

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    public Boolean getSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    /**
     * Returns the raw wrapper, so the result may be null despite the is-prefix.
     */
    public Boolean isAllowChipCards() {
        return allowChipCards;
    }

    public Boolean getPinRequired() {
        return pinRequired;
    }

    public Boolean getMandatoryChip() {
        return mandatoryChip;
    }

    public SystemCVMRequirement getSystemCVMRequirement() {
        return systemCVMRequirement;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

}
