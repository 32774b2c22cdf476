/*
 * Holds one department's id, owning firm id, tax rate, name and active flag, with a multi-line
 * toString for display.
 */
package ru.fenvavo.mpos.service.model.setdb;

public class Department {

    private long departId;

    private long firmId;

    private long taxRate;

    private String departName;

    private boolean departActive;

    public Department() {
    }

    @Override
    public String toString() {
        return "deaprt id: " + departId +
                "\nfirm id: " + firmId +
                "\ntax rate: " + taxRate +
                "\ndepart name: " + departName +
                "\ndepart active: " + departActive;
    }

    public void setDepartId(long departId) {
        this.departId = departId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    /**
     * The tax rate is kept as a raw long, with no scaling or range check.
     */
    public void setTaxRate(long taxRate) {
        this.taxRate = taxRate;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    /**
     * Unlike the BaseSet flag setters, only exactly 1 counts as active, so 0, 2 and -1 all give
     * false.
     */
    public void setDepartActive(long departActive) {
        this.departActive = departActive == 1;
    }

    public long getDepartId() {
        return departId;
    }

    public long getFirmId() {
        return firmId;
    }

    public long getTaxRate() {
        return taxRate;
    }

    public String getDepartName() {
        return departName;
    }

    public boolean isDepartActive() {
        return departActive;
    }

}
