/*
 * Pairs a list of tax systems with a fiscal status validity flag, both fixed in the constructor.
 * The list reference is stored and returned as given, so whoever built it can still change its
 * contents.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

public class CheckingFiscalModuleResult {

    private final List<UmkaTaxSystem> taxSystems;
    private final boolean isFiscalStatusValid;

    public CheckingFiscalModuleResult(List<UmkaTaxSystem> taxSystems, boolean isFiscalStatusValid){
        this.taxSystems = taxSystems;
        this.isFiscalStatusValid = isFiscalStatusValid;
    }

    public List<UmkaTaxSystem> getTaxSystems() {
        return taxSystems;
    }

    public boolean isFiscalStatusValid() {
        return isFiscalStatusValid;
    }
}
