/*
 * Identifies each service code meaning by a pair of small integers, digit and code. getByCode
 * returns the constant matching both, or Unknown.
 */
package ru.fenvavo.asinalib.enums;

public enum ServiceCodeResult {
    Unknown(0,0),
    InternationalOk(1,1),
    InternationalUseChipIfFeasible(1, 2),
    NationalOnlyExceptUnderBilateralAgreement(1, 5),
    NationalOnlyExceptUnderBilateralAgreementUseChipIfFeasible(1, 6),
    NoInterchangeExceptUnderBilateralAgreement(1,7),
    Test(1, 9),
    Normal(2, 0),
    ContactIssuerViaOnlineMeans(2, 2),
    ContactIssuerViaOnlineMeansExceptUnderBilateralAgreement(2, 4),
    NoRestrictionsPinRequired(3, 0),
    NoRestrictions(3, 1),
    GoodsAndServicesOnly(3, 2),
    AtmOnlyPinRequired(3, 3),
    CashOnly(3, 4),
    GoodsAndServicesOnlyPinRequired(3, 5),
    NoRestrictionsUsePinWhereFeasible(3, 6),
    GoodsAndServicesOnlyUsePinWhereFeasible(3, 7);

    private int code;
    private int digit;

    /**
     * Arguments run digit first, then code, while the fields are declared in the opposite order.
     * NoRestrictions(3, 1) has digit 3 and code 1.
     */
    ServiceCodeResult(int digit, int code) {
        this.code = code;
        this.digit = digit;
    }

    public int getCode() {
        return code;
    }

    public int getDigit() {
        return digit;
    }

    /**
     * Both values must match. getByCode(3, 4) returns CashOnly, while getByCode(2, 1) finds no
     * pair and returns Unknown. Unknown's own pair (0, 0) also maps to it.
     */
    public static ServiceCodeResult getByCode(int digit, int code) {
        for (ServiceCodeResult serviceCode : ServiceCodeResult.values()) {
            if (digit == serviceCode.getDigit() && code == serviceCode.getCode()) return serviceCode;
        }
        return Unknown;
    }
}
