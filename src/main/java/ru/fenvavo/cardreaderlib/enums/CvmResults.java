/*
 * Decodes a CVM result byte into one result by testing masks and returning the first whose bits
 * are all present.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum CvmResults {

    Fail(0x00),
    PlainPinPerformed(0x01),
    EncipherPinOnline(0x02),
    PlainPinAndSign(0x03),
    EncipherPinPerformed(0x04),
    EncipherPinAndSign(0x05),
    Sign(0x1E),
    NoCvm(0x1F);

    private int code;

    CvmResults(int code) {
        this.code = code;
    }

    /**
     * Masks are tested from most bits set to fewest, so 0x07 yields EncipherPinAndSign and 0x3F
     * yields NoCvm since bits outside the mask are ignored; Fail has a zero mask, which every code
     * satisfies, so any input reaching it returns Fail.
     */
    public static CvmResults getByFirstByte(int code) {
        if (verify(code, CvmResults.NoCvm)) {
            return CvmResults.NoCvm;
        } else if (verify(code, CvmResults.Sign)) {
            return CvmResults.Sign;
        } else if (verify(code, CvmResults.EncipherPinAndSign)) {
            return CvmResults.EncipherPinAndSign;
        } else if (verify(code, CvmResults.PlainPinAndSign)) {
            return CvmResults.PlainPinAndSign;
        } else if (verify(code, CvmResults.EncipherPinPerformed)) {
            return CvmResults.EncipherPinPerformed;
        } else if (verify(code, CvmResults.EncipherPinOnline)) {
            return CvmResults.EncipherPinOnline;
        } else if (verify(code, CvmResults.PlainPinPerformed)) {
            return CvmResults.PlainPinPerformed;
        } else if (verify(code, CvmResults.Fail)) {
            return CvmResults.Fail;
        } else {
            return null;
        }
    }

    private static boolean verify(int code, CvmResults capability) {
        return (code & capability.getCode()) == capability.getCode();
    }

    public int getCode() {
        return code;
    }
}
