/*
 * Enumerates the keys of printable text. Each constant carries a key string that
 * Dictionary.getString(Message) looks up in the current language's map, and getByCode turns a key
 * string back into its constant. Unknown is the fallback in both directions: getByCode returns it
 * for null or unmatched input, and Dictionary substitutes it for a null message.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

public enum Message {
    /**
     * Declared first, so values() yields it before every other constant and getByCode("") returns
     * it on the first comparison.
     */
    Unknown(""),

    /**
     * getByCode compares keys case-sensitively with equals, so "servicename" resolves to Unknown,
     * not ServiceName.
     */
    ServiceName("ServiceName"),
    FullQuantity("FullQuantity"),
    RubCurrency("RubCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),
    TmtCurrency("TmtCurrency"),

    /**
     * Lookup trace: Dictionary.getString(Thanks) asks the shared instance for the map of its
     * current language and reads key "Thanks". If that map or entry is absent, the result is "".
     */
    Thanks("Thanks"),
    FNNumber("FNNumber"),
    Cash("Cash"),
    Debit("Debit"),
    Result("Result"),
    ResultWithDiscount("ResultWithDiscount"),
    CheckNumber("CheckNumber"),
    DateAndTime("DateAndTime"),

    Incoming("Incoming"),
    IncomingRefund("IncomingRefund"),
    Expense("Expense"),
    ExpenseRefund("ExpenseRefund"),
    Reversal("Reversal"),

    NumberOperation("NumberOperation"),
    /**
     * The trailing underscore is part of the key, so NumberTerminal_ and NumberTerminal need
     * separate dictionary entries. getByCode("NumberTerminal") returns the later constant, never
     * this one.
     */
    NumberTerminal_("NumberTerminal_"),
    NumberTerminal("NumberTerminal"),
    NumberCard("NumberCard"),
    NameClient("NameClient"),
    CodeAuthorization("CodeAuthorization"),
    HostResultCode("HostResultCode"),
    Check("Check"),

    VerificationPin("VerificationPin"),
    VerificationSignature("VerificationSignature"),
    VerificationPinAndSignature("VerificationPinAndSignature"),
    VerificationNoCvm("VerificationNoCvm"),

    Refused("Refused"),
    Approved("Approved"),

    MerchantId("MerchantId"),
    MerchantInn("MerchantInn"),
    MerchantPhone("MerchantPhone"),

    ZReport("ZReport"),
    XReport("XReport"),

    /**
     * For most constants the key equals the constant name, so getName() and name() return the same
     * text. ReversalSum is the exception.
     */
    IdZAccount("IdZAccount"),
    IdXAccount("IdXAccount"),
    StatusZAccount("StatusZAccount"),
    StatusXAccount("StatusXAccount"),
    DateOpenZAccount("DateOpenZAccount"),
    DateOpenXAccount("DateOpenXAccount"),
    DateCloseZAccount("DateCloseZAccount"),
    QuantityZAccount("QuantityZAccount"),
    TypeZAccount("TypeZAccount"),
    AmountZAccount("AmountZAccount"),
    VatZAccount("VatZAccount"),

    QuantityTransactionZAccount("QuantityTransactionZAccount"),
    NameCashier("NameCashier"),
    TaxRate("TaxRate"),
    RegisterNumberKKT("RegisterNumberKKT"),
    FactorNumberKKT("FactorNumberKKT"),
    FormOfTaxation("FormOfTaxation"),
    NameOfTaxationForm("NameOfTaxationForm"),
    NumberShift("NumberShift"),
    SettlementAndCheckNumberForShift("SettlementAndCheckNumberForShift"),
    NotFiscalDocument("NotFiscalDocument"),
    DepositMoney("DepositMoney"),
    WithdrawingMoney("WithdrawingMoney"),
    Total("Total"),
    ReportInShift("ReportInShift"),

    NamePlaceCloudPos("NamePlaceCloudPos"),
    NameShiftReport("NameShiftReport"),
    AmountOfRefunds("AmountOfRefunds"),
    CashOnHand("CashOnHand"),
    AmountDeposits("AmountDeposits"),
    AmountOnTheCard("AmountOnTheCard"),
    TotalReportShift("TotalReportShift"),
    AmountInCash("AmountInCash"),
    NumberOfChecksReport("NumberOfChecksReport"),

    RRNHeader("RRNHeader"),
    AIDHeader("AIDHeader"),
    APPHeader("APPHeader"),
    TVRHeader("TVRHeader"),
    AcquireCommission("AcquireCommission"),
    CashierSignPrompt("CashierSignPrompt"),
    SumWithDiscount("SumWithDiscount"),

    WebSiteFTS("WebSiteFTS"),
    InteractionTypeHeader("InteractionTypeHeader"),
    InteractionTypeContact("InteractionTypeContact"),
    InteractionTypeContactless("InteractionTypeContactless"),
    InteractionTypeMagneticStripe("InteractionTypeMagneticStripe"),

    CopyCheck("CopyCheck"),
    CorrectionCheck("CorrectionCheck"),
    Goods("Goods"),
    OpenCycle("OpenCycle"),
    FiscalSign("FiscalSign"),
    FiscalDocNumber("FiscalDocNumber"),
    FiscalMemoryNumber("FiscalMemoryNumber"),

    //zreport, closeShift
    FiscalDocumentsNotSent("FiscalDocumentsNotSent"),
    /**
     * Keys are looked up as whole strings, so the text for this constant must be stored under
     * exactly "FiscalDocumentsWithinShift" in each language map.
     */
    FiscalDocumentsWithinShift("FiscalDocumentsWithinShift"),
    ReceiptsWithinShift("ReceiptsWithinShift"),
    ReceiptsOverallCount("ReceiptsOverallCount"),
    PaymentSum("PaymentSum"),
    OverallPaymentSum("OverallPaymentSum"),
    PaymentReceiptsCount("PaymentReceiptsCount"),
    PaymentTaxesSum("PaymentTaxesSum"),
    GrossPaymentSum("GrossPaymentSum"),
    RefundSum("RefundSum"),
    /**
     * Carries the key "ReversalReceipsCount", not its constant name. Its dictionary text must be
     * stored under that key, and getByCode("ReversalSum") returns Unknown rather than this
     * constant.
     */
    ReversalSum("ReversalReceipsCount"),



    //reconciliation
    ReconciliationShortHeader("ReconciliationShortHeader"),
    /**
     * These keys share the prefixes ReconciliationShort and ReconciliationFull, but matching is on
     * whole strings only, so a prefix alone selects no constant.
     */
    ReconciliationShortCardType("ReconciliationShortCardType"),
    ReconciliationShortTotalHeader("ReconciliationShortTotalHeader"),
    ReconciliationShortCurrency("ReconciliationShortCurrency"),
    ReconciliationShortIncoming("ReconciliationShortIncoming"),
    ReconciliationShortIncomingRefund("ReconciliationShortIncomingRefund"),
    ReconciliationShortExpense("ReconciliationShortExpense"),
    ReconciliationShortExpenseRefund("ReconciliationShortExpenseRefund"),
    ReconciliationShortReversal("ReconciliationShortReversal"),
    ReconciliationShortTotal("ReconciliationShortTotal"),

    ReconciliationShortResultData("ReconciliationShortResultData"),
    ReconciliationShortResultTranslateSuccessful("ReconciliationShortResultTranslateSuccessful"),
    ReconciliationShortResultTranslateFailure("ReconciliationShortResultTranslateFailure"),
    ReconciliationShortResultMatched("ReconciliationShortResultMatched"),
    ReconciliationShortResultNotMatched("ReconciliationShortResultNotMatched"),

    ReconciliationFullHeader("ReconciliationFullHeader"),
    ReconciliationFullCardType("ReconciliationFullCardType"),
    ReconciliationFullCardNumber("ReconciliationFullCardNumber"),
    ReconciliationFullCheck("ReconciliationFullCheck"),
    ReconciliationFullOperation("ReconciliationFullOperation"),
    ReconciliationFullRefNumber("ReconciliationFullRefNumber"),
    ReconciliationFullAdditionalSum("ReconciliationFullAdditionalSum"),
    ReconciliationFullDate("ReconciliationFullDate"),
    ReconciliationFullTime("ReconciliationFullTime"),
    ReconciliationFullAuthorizationCode("ReconciliationFullAuthorizationCode"),
    ReconciliationFullPbtSbtHeader("ReconciliationFullPbtSbtHeader"),
    ReconciliationFullPbt("ReconciliationFullPbt"),
    ReconciliationFullSbt("ReconciliationFullSbt"),
    ReconciliationFullTotal("ReconciliationFullTotal"),
    ReconciliationFullDiscount("ReconciliationFullDiscount"),
    ReconciliationFullSMR("ReconciliationFullSMR"),

    ReconciliationNoTerminalId("ReconciliationNoTerminalId"),


    //check
    CorrectionType("CorrectionType"),
    AccountingSign("AccountingSign"),
    CorrectionFoundation("CorrectionFoundation"),
    Independently("Independently"),
    Prescribed("Prescribed"),
    TaxSystem("TaxSystem"),
    TaxSystemCommon("TaxSystemCommon"),
    TaxSystemSimple("TaxSystemSimple"),
    TaxSystemSimpleMinusExpense("TaxSystemSimpleMinusExpense"),
    TaxSystemImputedIncome("TaxSystemImputedIncome"),
    TaxSystemAgricultural("TaxSystemAgricultural"),
    TaxSystemPatent("TaxSystemPatent"),


    /**
     * values() returns constants in declaration order, so a constant added after this one becomes
     * the last one getByCode compares.
     */
    RequestedDocumentDoesNotExist("RequestedDocumentDoesNotExist"),
    ;

    /**
     * The lookup key, set once per constant from a literal, so it is never null for any declared
     * constant.
     */
    private final String name;

    Message(String name) {
        this.name = name;
    }

    /**
     * Turns a stored or received key back into a constant. Null input short-circuits to Unknown,
     * so the equals call below never runs on a null argument.
     */
    public static Message getByCode(String code) {
        if (code == null) {
            return Unknown;
        }
        // values() returns a fresh array copy on every call, and the scan is linear. Each lookup
        // therefore costs one array allocation plus up to one comparison per constant, and the
        // first match in declaration order wins.
        for (Message message : values()) {
            if (message.getName().equals(code)) {
                return message;
            }
        }
        // Any unmatched string, including one that differs only in case or spacing, ends up here.
        return Unknown;
    }

    /**
     * Returns the dictionary key, which is not always the same as the enum's name(). For
     * ReversalSum it returns "ReversalReceipsCount".
     */
    public String getName() {
        return name;
    }

}
