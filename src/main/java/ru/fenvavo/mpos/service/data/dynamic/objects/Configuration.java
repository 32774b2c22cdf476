/*
 * Holds terminal settings for fiscal mode, the e-mail screen, receipt printing and amount input.
 * The constructor replaces any null argument with a default, so no field is ever null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java9.util.Optional;

public class Configuration {

    private final Boolean mandatoryFiscal;

    private final Boolean emailScreenOnOperations;

    private final ReceiptPrintingMode receiptPrintingMode;

    private final AmountInputType amountInputType;

    public Configuration(Boolean mandatoryFiscal,
                         Boolean emailScreenOnOperations,
                         ReceiptPrintingMode receiptPrintingMode,
                         AmountInputType amountInputType) {
        // Defaults are true for mandatoryFiscal and emailScreenOnOperations, MANUAL for
        // receiptPrintingMode and DEFAULT for amountInputType; for example, new
        // Configuration(null, false, null, null) yields true, false, MANUAL, DEFAULT.
        this.mandatoryFiscal = Optional.ofNullable(mandatoryFiscal).orElse(true);
        this.emailScreenOnOperations = Optional.ofNullable(emailScreenOnOperations).orElse(true);
        this.receiptPrintingMode = Optional.ofNullable(receiptPrintingMode).orElse(ReceiptPrintingMode.MANUAL);
        this.amountInputType = Optional.ofNullable(amountInputType).orElse(AmountInputType.DEFAULT);
    }

    public Boolean getMandatoryFiscal() {
        return mandatoryFiscal;
    }

    public Boolean getEmailScreenOnOperations() {
        return emailScreenOnOperations;
    }

    public ReceiptPrintingMode getReceiptPrintingMode() {
        return receiptPrintingMode;
    }

    public AmountInputType getAmountInputType() {
        return amountInputType;
    }

    @Override
    public String toString() {
        // getCode cannot hit null here because the constructor fills both enum fields; the
        // printing mode is shown under the label SlipPrinting.
        return String.format("MandatoryFiscal: %s, "
                        + "EmailScreenOnOperations: %s, "
                        + "SlipPrinting: %s, "
                        + "AmountInputType: %s",
                mandatoryFiscal,
                emailScreenOnOperations,
                receiptPrintingMode.getCode(),
                amountInputType.getCode());
    }
}
