/*
 * Decides whether a CashboxStatus is usable: it needs a non-null FsStatus whose cycle-open flag is
 * null or 1, and a non-null taxes value.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.validators;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.FsStatus;

public class CashboxStatusValidator {
    public boolean isValid(CashboxStatus cashboxStatus) {
        // Short-circuits, so getTaxes is not read when the FsStatus check fails; a null argument
        // throws NullPointerException.
        return isFsStatusValid(cashboxStatus.getFsStatus()) && isTaxRateSystemValid(cashboxStatus);
    }

    private boolean isOpenCycleFlagValid(FsStatus fsStatus) {
        // The null check must come first: comparing with 1 unboxes the Integer.
        return fsStatus.getCycleIsOpen() == null || fsStatus.getCycleIsOpen() == 1;
    }

    private boolean isFsStatusValid(FsStatus fsStatus) {
        return fsStatus != null && isOpenCycleFlagValid(fsStatus);
    }

    private boolean isTaxRateSystemValid(CashboxStatus cashboxStatus) {
        return cashboxStatus.getTaxes() != null;
    }
}
