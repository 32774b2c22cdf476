/*
 * Numbered printing iteration steps, each holding an int code from 0 to 3.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public enum PrintingStep {

    UNKNOWN(0),

    ITERATION_STEP_1(1),

    ITERATION_STEP_2(2),

    ITERATION_STEP_NORMAL(3);

    private int codeType;

    PrintingStep(int codeType) {
        this.codeType = codeType;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches,
     * otherwise UNKNOWN. For example, 2 gives ITERATION_STEP_2, while 0 and 9 both give UNKNOWN.
     */
    public static PrintingStep getByCode(int code) {

        for (PrintingStep printingStep : PrintingStep.values()) {
            if (printingStep.getCodeType() == code) {
                return printingStep;
            }
        }

        return UNKNOWN;
    }

    public int getCodeType() {
        return codeType;
    }
}
