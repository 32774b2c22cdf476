/*
 * Carries the EMV terminal settings for one transaction as a plain mutable bean. Every field
 * starts at its Java default: null for the strings and boxed numbers, and 0 for floorLimit.
 * transType, floorLimit and merchantCategoryCode are set through setters. Extra tags go into
 * tlvMap, which getTlvMap returns itself, so a caller fills it in place.
 */
package ru.fenvavo.aisino_common.emv;

import java.util.Map;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * EMV terminal parameters for a transaction; values left null keep the kernel settings. tlvMap holds extra tags to set.
 */
public class EmvParamDataExternal {
    /**
     * Its getCode gives the tag 9C value, for example 0x20 for RETURNS.
     */
    private TransactionType transType;
    private Integer terminalType;
    private String merchId;
    private String merchName;
    private String termId;
    private String countryCode;
    private String transCurrCode;
    private Integer transCurrExp;
    private String referCurrCode;
    private Integer referCurrExp;
    private String capability;
    private String exCapability;
    /**
     * A primitive long, so unlike the boxed contactless limits it can never be null and reads 0
     * when it was never set.
     */
    private long floorLimit;
    private String merchantCategoryCode;
    /**
     * An EnumMap keyed by BaseEmvTag: it holds one value per tag, a later put replaces an earlier
     * one, iteration follows the enum's declaration order, and a null key throws
     * NullPointerException.
     */
    private Map<BaseEmvTag, String> tlvMap = new java.util.EnumMap<>(BaseEmvTag.class);
    private String termTransQuali;
    /**
     * Boxed, so these limits can be null, unlike floorLimit.
     */
    private Integer cL_FloorLimit;
    private Integer cL_TransLimit;
    private Integer cL_CVMLimit;

    public EmvParamDataExternal() {
    }

    public TransactionType getTransType() {
        return transType;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    public String getMerchId() {
        return merchId;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getTermId() {
        return termId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTransCurrCode() {
        return transCurrCode;
    }

    public Integer getTransCurrExp() {
        return transCurrExp;
    }

    public String getReferCurrCode() {
        return referCurrCode;
    }

    public Integer getReferCurrExp() {
        return referCurrExp;
    }

    public String getCapability() {
        return capability;
    }

    public String getExCapability() {
        return exCapability;
    }

    /**
     * Returns the map itself, not a copy, so a put by the caller changes this object's set of
     * extra tags.
     */
    public Map<BaseEmvTag, String> getTlvMap() {
        return tlvMap;
    }

    public void setTransType(TransactionType transType) {
        this.transType = transType;
    }

    public void setFloorLimit(long floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    /** Terminal transaction qualifiers (9F66, hex) for contactless kernels. */
    public String getTermTransQuali() {
        return termTransQuali;
    }

    /** Contactless floor, transaction and CVM-required limits (minor units). */
    public Integer getcL_FloorLimit() {
        return cL_FloorLimit;
    }

    public Integer getcL_TransLimit() {
        return cL_TransLimit;
    }

    public Integer getcL_CVMLimit() {
        return cL_CVMLimit;
    }
}
