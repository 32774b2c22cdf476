/*
 * Decodes a capability byte into one CVM capability by testing bit masks in a fixed order and
 * returning the first whose bits are all set.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum CvmCapability {

    PlainPinAndSign(0xA0),
    EncipherPinAndSign(0x30),
    PlainTextPin(0x80),
    EncipherPin(0x40),
    Sign(0x20),
    EncipherPinOnline(0x10),
    NoCvm(0x08);

    private int code;

    CvmCapability(int code) {
        this.code = code;
    }

    /**
     * Order matters because masks overlap: 0xA0 contains 0x80 and 0x20, so 0xF8 yields
     * PlainPinAndSign, 0x30 yields EncipherPinAndSign, and 0x00 matches no mask and yields null.
     */
    public static CvmCapability getBySecondByte(int code) {
        if (verify(code, CvmCapability.PlainPinAndSign)) {
            return CvmCapability.PlainPinAndSign;
        } else if (verify(code, CvmCapability.EncipherPinAndSign)) {
            return CvmCapability.EncipherPinAndSign;
        } else if (verify(code, CvmCapability.PlainTextPin)) {
            return CvmCapability.PlainTextPin;
        } else if (verify(code, CvmCapability.EncipherPin)) {
            return CvmCapability.EncipherPin;
        } else if (verify(code, CvmCapability.Sign)) {
            return CvmCapability.Sign;
        } else if (verify(code, CvmCapability.EncipherPinOnline)) {
            return CvmCapability.EncipherPinOnline;
        } else if (verify(code, CvmCapability.NoCvm)) {
            return CvmCapability.NoCvm;
        } else {
            return null;
        }
    }

    /**
     * True when every bit of the mask is set in code; any other bits are ignored.
     */
    private static boolean verify(int code, CvmCapability capability) {
        return (code & capability.getCode()) == capability.getCode();
    }

    public int getCode() {
        return code;
    }
}
