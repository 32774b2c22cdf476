/*
 * Carries the amount of an encashment operation; unlike the set-based operations, it holds no set.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.data;

public class EncashmentUmkaOperationData extends BaseUmkaOperationData {

    private long amount;

    public EncashmentUmkaOperationData(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

}
