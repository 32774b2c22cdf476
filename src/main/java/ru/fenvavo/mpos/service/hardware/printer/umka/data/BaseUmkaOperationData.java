/*
 * Holds state shared by every Umka operation: the cashier name captured when the object is built,
 * and the latest cashbox status recorded during the operation.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

public class BaseUmkaOperationData {

    private CashboxStatus cashboxStatus;
    private String cashierName;

    /**
     * The name is read from the last activated user once, at construction, so a later user switch
     * does not change it for this operation.
     */
    public BaseUmkaOperationData() {
        this.cashierName = DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser().getTitle();
    }

    public void updateCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public String getCashierName() {
        return cashierName;
    }

}
