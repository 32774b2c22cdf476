/*
 * Enumerates fiscal data tags, each pairing a numeric tag code with an English description.
 * getTagByNumber turns a raw number into a constant, and getCode and getDescription expose the
 * pair. Unmatched numbers map to the UNKNOWN sentinel rather than null, so callers need no null
 * check. Declaration order matters because the lookup returns the first constant with a matching
 * code.
 */
package ru.fenvavo.mpos.service.enums;

public enum FiscalTag {

    TAXATION_SYSTEM(1055, "Taxation system in umka"),
    TAX_RATE(1199,"Tax rate"),
    PHONE_EMAIL(1008,"Customer phone or email"),
    GOODS_NAME(1030,"Goods name"),
    GOODS_PRICE(1079,"Goods price"),
    GOODS_QUANTITY(1023,"Goods quantity"),
    GOODS_LIST(1059,"List for goods data"),
    ACCOUNTING_SUBJECT(1212,"Accounting subject"),
    ACCOUNTING_METHOD(1214,"Accounting method"),
    CORRECTION_TYPE(1173,"CorrectionType"),
    ACCOUNTING_SIGN(1054,"Accounting sign of correction check"),
    CORRECTION_DOC_NUMBER(1179,"Number of correction document"),
    CORRECTION_DOC_DESCRIPTION(1177,"Description of correction document"),
    CORRECTION_DOC_DATE(1178,"Date of correction document"),
    CORRECTION_DOCUMENT(1174,"Reason document for correction"),
    /**
     * Sentinel returned by getTagByNumber for any unmatched number. Looking up -1 also yields it,
     * so the two cases cannot be told apart.
     */
    UNKNOWN(-1,"Unknown tag"),

    ACCOUNTING_ADDRESS(1009,"Accounting address (between buyer and merchant)"),
    MERCHANT_USER_INN(1018,"Merchant or individual entrepreneur INN"),
    REGISTRATION_NUMBER_KKT(1037, "KKT registration number"),
    SHIFT_NUMBER(1038, "Shift number (from KKT registration or changing registration parameters or changing fiscal module)"),
    FD(1040, "Number FD (from KKT registration or changing registration parameters or changing fiscal module)"),
    FN(1041, "Factory fiscal module number"),
    MERCHANT_USER_NAME(1048,"Merchant or individual entrepreneur name"),
    FPD(1077, "Fiscal document tag (FPD)"),

    NOT_TRANSFERRED_RECEIPTS_NUMBER(1097,"Number receipts that haven't been transferred in OFD"),
    FD_NUMBER_PER_SHIFT(1111, "Total fd number per shift"),
    /**
     * Shares code 1111 with FD_NUMBER_PER_SHIFT, which is declared first. getTagByNumber(1111)
     * therefore returns FD_NUMBER_PER_SHIFT, and this constant is reachable only by name, not by
     * number.
     */
    RECEIPTS_NUMBER_PER_SHIFT(1111, "Total receipts number per shift"),

    INCOME_SUMS(1129,"Income sums data"),
    INCOME_REFUND_SUMS(1130,"Income refund sums data"),
    EXPENSE_SUMS(1131,"Expense sums da ta"),
    EXPENSE_REFUND_SUMS(1132,"Expense refund sums data"),
    CORRECTION_RECEIPT_SUMS(1133,"Correction receipt sums data"),

    TOTAL_RECEIPTS_NUMBER(1134, "Receipts number"),
    ACCOUNTING_TYPE_RECEIPTS_NUMBER(1135, "Receipts number for accounting type"),
    ACCOUNTING_TYPE_BSO_TOTAL_CASH_SUM(1136, "Total cash sum according form of strict accounting (BSO in Russian) for accounting type"),
    ACCOUNTING_TYPE_BSO_TOTAL_ELECTRONIC_SUM(1138, "Total electronic sum according BSO for accounting type"),
    ACCOUNTING_TYPE_TAX_RATE_18_SUM(1139, "Sum with tax rate 18% for accounting type"),
    ACCOUNTING_TYPE_TAX_RATE_10_SUM(1140, "Sum with tax rate 10% for accounting type"),
    ACCOUNTING_TYPE_TAX_RATE_18_118_SUM(1141, "Sum with tax rate 18/118 for accounting type"),
    ACCOUNTING_TYPE_TAX_RATE_10_110_SUM(1142, "Sum with tax rate 10/110 for accounting type"),
    ACCOUNTING_TYPE_TAX_RATE_WITHOUT_TAX_SUM(1143, "Sum without tax rate for accounting type"),

    CORRECTION_RECEIPT_NUMBER(1144, "Correction receipts number (BSO correction)"),
    INCOME_CORRECTION_RECEIPT_NUMBER(1145, "Income correction receipts number (BSO correction)"),
    EXPENSE_CORRECTION_RECEIPT_NUMBER(1146, "Expense correction receipts number (BSO correction)"),

    ACCOUNTING_PLACE(1187,"Accounting place (between buyer and merchant)"),
    ACCOUNTING_TYPE_OVERALL_SUM(1201, "Overall sum (correction + cash + electronic etc) for accounting type"),
    ACCOUNTING_TYPE_GROSS_SUM(3004, "Gross sum for accounting type"),
    CASHIER_NAME(1021,"Cashier name"),
    MARKING(1162,"Goods marking");

    /**
     * Free text that plays no part in lookup.
     */
    private String description;

    private int code;

    /**
     * Arguments are the code first, then the description, while the fields are declared in the
     * reverse order; only the parameter order matters to callers.
     */
    FiscalTag(int code, String description) {
        this.description = description;
        this.code = code;
    }

    /**
     * Linear scan over all constants in declaration order. For example, 1079 returns GOODS_PRICE
     * and 9999 returns UNKNOWN.
     */
    public static FiscalTag getTagByNumber(int number){
        for(FiscalTag tag: FiscalTag.values()){
            if(tag.getCode() == number)
                return tag;
        }
        return UNKNOWN;
    }

    public String getDescription() {
        return description;
    }

    public int getCode(){
        return code;
    }
}
