package ru.fenvavo.aisino_common.data;

/**
 * Contactless limits of an application (amounts in minor units, decimal): transaction limit, CVM-required limit, floor limit.
 */
public class ContactlessLimit {
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;

    public ContactlessLimit(String contactlessTransactionLimit, String cvmRequiredLimit, String contactlessFloorLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }
}
