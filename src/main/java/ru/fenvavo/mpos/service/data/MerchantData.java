package ru.fenvavo.mpos.service.data;

/**
 * Информация об мерчанте
 */
public class MerchantData {
    /**
     * Название мерчанта
     */
    private final String titleMerchant;

    /**
     * The name is stored as given and may be null.
     */
    public MerchantData(String titleMerchant) {
        this.titleMerchant = titleMerchant;
    }

    /**
     * Название мерчанта
     *
     * @return название
     */
    public String getTitleMerchant() {
        return titleMerchant;
    }
}
