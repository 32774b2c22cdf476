/*
 * Response holder for a single CashboxStatus block, read and replaced through its getter and
 * setter.
 */
package ru.fenvavo.mpos.service.network.response.umka;

import ru.fenvavo.mpos.service.network.response.umka.blocks.CashboxStatus;

public class CashboxStatusResponse {


    private CashboxStatus cashboxStatus;

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

}
