/*
 * Lists the CVM codes the server may send and maps a code string back to its constant.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Cardholder verification the processing server requires for a card ("CVM" of the Parser
 * answer): none, PIN, PIN or signature, signature, PIN bypass, PIN with bypass allowed.
 */
public enum SystemCVMRequirement {
    NO("NO"),
    PIN("PIN"),
    PIN_SIGN("PIN_SIGN"),
    SIGN("SIGN"),
    PINBYPASS("PINBYPASS"),
    PIN_PINBYPASS("PIN_PINBYPASS");

    private final String code;

    SystemCVMRequirement(String code) {
        this.code = code;
    }

    /**
     * An unknown or missing code means no requirement (NO).
     */
    public static SystemCVMRequirement getByCode(String code) {
        for (SystemCVMRequirement requirement : values()) {
            // Compared ignoring case, so "pin_sign" gives PIN_SIGN. A null code never matches,
            // because equalsIgnoreCase returns false for null, so it falls through to NO.
            if (requirement.code.equalsIgnoreCase(code)) {
                return requirement;
            }
        }
        return NO;
    }
}
