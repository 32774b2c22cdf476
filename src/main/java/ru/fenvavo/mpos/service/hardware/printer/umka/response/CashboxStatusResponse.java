/*
 * Holds one CashboxStatus block, read and replaced through its getter and setter; the field stays
 * null until it is set.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;

public class CashboxStatusResponse {

    private CashboxStatus cashboxStatus;

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

}
