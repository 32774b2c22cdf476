/*
 * Immutable record of a slip number, a SlipType and a new-check flag, created only through the
 * nested Builder because the constructor is private. build() copies the builder's current values,
 * so changing the builder afterwards does not affect instances already built.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;

public class FiscalPrinterInternalData {

    private final int slipNumber;
    private final SlipType slipType;
    private final boolean newCheck;

    private FiscalPrinterInternalData(Builder builder) {
        this.slipNumber = builder.slipNumber;
        this.slipType = builder.slipType;
        this.newCheck = builder.newCheck;
    }

    public int getSlipNumber() {
        return slipNumber;
    }

    public SlipType getSlipType() {
        return slipType;
    }

    public boolean isNewCheck() {
        return newCheck;
    }

    public static class Builder {

        /**
         * Starts at 1, so a builder that never calls slipNumber() still yields slip 1, while
         * slipType stays null and newCheck stays false.
         */
        private int slipNumber = 1;
        private SlipType slipType;
        private boolean newCheck;

        public Builder slipNumber(final int slipNumber) {
            this.slipNumber = slipNumber;
            return this;
        }

        public Builder slipType(final SlipType slipType) {
            this.slipType = slipType;
            return this;
        }

        public Builder newCheck(final boolean newCheck) {
            this.newCheck = newCheck;
            return this;
        }

        public FiscalPrinterInternalData build() {
            return new FiscalPrinterInternalData(this);
        }
    }
}
