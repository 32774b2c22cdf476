/*
 * Process-wide singleton holding three merchant values that are set and read separately through
 * plain accessors. All of them are null until they are set.
 */
package ru.fenvavo.mpos.service.network.utils;

/**
 * The merchant of the current session, as the login answer gave it: id, category code (MCC) and
 * "name and location" line.
 */
public class MerchantDataHolder {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final MerchantDataHolder INSTANCE = new MerchantDataHolder();

    /**
     * Volatile makes each value visible across threads at once. However, setting all three means
     * three separate writes, so a reader in between can see a mix of old and new merchant data.
     */
    private volatile Long merchantId;
    private volatile String merchantCategoryCode;
    private volatile String merchantNameAndLocation;

    private MerchantDataHolder() {
    }

    public static MerchantDataHolder getInstance() {
        return INSTANCE;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public void setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
    }
}
