/*
 * Builds a static table of receipt and report label texts for three languages when the class is
 * first initialized. The table is an Android SparseArray keyed by Language.getCode(), and each
 * value is a HashMap from Message.getName() to the text to print. A caller picks the language map
 * by its code and then the label by message name; SparseArray.get and HashMap.get both return null
 * for a key that was never put. Both levels use double-brace initialization, so every put below
 * runs in source order inside an instance initializer of an anonymous subclass. Because
 * HashMap.put replaces an existing value, a key put twice in one map keeps only its last text.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only the static table; there are no constructors or methods here, so all access goes
 * through the public field.
 */
public class DefaultDictionary {
  /**
   * The outer braces make an anonymous SparseArray subclass whose initializer block runs once,
   * when this static field is assigned. The int keys come from Language.getCode() and are only the
   * three put below, so a lookup with any other code returns null. final fixes only the field's
   * reference; the SparseArray and the maps inside it are ordinary mutable objects.
   */
  public static final SparseArray<Map<String, String>> dictionaries = new SparseArray<Map<String, String>>() {{
    // Inside these inner braces an unqualified put resolves to HashMap.put, the innermost class
    // with that member name, not to SparseArray.put. The anonymous HashMap is created inside the
    // SparseArray subclass's initializer, so it holds that SparseArray instance as its enclosing
    // instance.
    put(Language.EN.getCode(), new HashMap<String, String>() {{
      // The key is stored with an empty text rather than left out. HashMap.get therefore returns
      // "" here instead of null. The same holds for Unknown in the other two maps.
      put(Message.Unknown.getName(), "");
      // ServiceName is put again further down with the same text, so the second put leaves the
      // stored value unchanged.
      put(Message.ServiceName.getName(), "Service");
      // Texts are stored exactly as written, including trailing colons and spaces. Some labels end
      // in ": " and others in ":" with no space, and nothing in this table trims or pads them.
      put(Message.FullQuantity.getName(), "TOTAL QUANTITY:");
      // The currency group repeats in all three maps. Only RubCurrency differs between languages,
      // and TmtCurrency is the one currency text with no trailing period in every map.
      put(Message.RubCurrency.getName(), "rub.");
      put(Message.BynCurrency.getName(), "BYN.");
      put(Message.UsdCurrency.getName(), "USD.");
      put(Message.EurCurrency.getName(), "EUR.");
      put(Message.KztCurrency.getName(), "KZT.");
      put(Message.KwdCurrency.getName(), "KD.");
      put(Message.JpyCurrency.getName(), "JPY.");
      put(Message.GelCurrency.getName(), "GEL.");
      put(Message.TmtCurrency.getName(), "TMT");
      // Closing and status phrases are the translated parts; most of the header and currency texts
      // above are the same across the maps.
      put(Message.Thanks.getName(), "Thanks!");
      put(Message.FNNumber.getName(), "FN number:");
      put(Message.Cash.getName(), "IN CASH:");
      put(Message.Debit.getName(), "BY CARD:");
      put(Message.Result.getName(), "SUBTOTAL:");
      // Re-puts ServiceName with the value already stored at the top of this map, so the map still
      // holds "Service".
      put(Message.ServiceName.getName(), "Service");
      put(Message.CheckNumber.getName(), "Check number:");
      put(Message.DateAndTime.getName(), "Date and time:");
      // Incoming has an empty text in this map but a word in the TK and RU maps, so the English
      // receipt line for this operation type prints nothing.
      put(Message.Incoming.getName(), "");
      put(Message.IncomingRefund.getName(), "REFUND");
      put(Message.Expense.getName(), "EXPENSE");
      put(Message.ExpenseRefund.getName(), "EXPENSE REFUND");
      put(Message.Reversal.getName(), "REVERSAL");
      put(Message.NumberOperation.getName(), "Operation number: ");
      // NumberTerminal_ and NumberTerminal differ only by the trailing ": ". That lets one text be
      // used before a value on the same line and the other stand alone. The same pairing is kept
      // in every map.
      put(Message.NumberTerminal_.getName(), "Terminal Id: ");
      put(Message.NumberTerminal.getName(), "Terminal Id");
      put(Message.NumberCard.getName(), "Card number: ");
      put(Message.NameClient.getName(), "Client: ");
      put(Message.CodeAuthorization.getName(), "Authorization code: ");
      put(Message.HostResultCode.getName(), "HOST ANSWER:");
      put(Message.Check.getName(), "Check");
      // In every map VerificationPinAndSignature holds the same text as VerificationPin, and
      // VerificationNoCvm holds an empty string.
      put(Message.VerificationPin.getName(), "pin code entered");
      put(Message.VerificationSignature.getName(), "signed");
      put(Message.VerificationPinAndSignature.getName(), "pin code entered");
      put(Message.VerificationNoCvm.getName(), "");
      put(Message.Refused.getName(), "Unsuccessful");
      put(Message.Approved.getName(), "Successful");
      put(Message.MerchantId.getName(), "Merchant Id:");
      put(Message.MerchantInn.getName(), "Merchant fiscal ID: ");
      put(Message.MerchantPhone.getName(), "Merchant phone: ");
      // The Z and X report texts follow, each as a header and then labelled fields.
      put(Message.ZReport.getName(), "Z report");
      put(Message.XReport.getName(), "X report");
      put(Message.IdZAccount.getName(), "Z report number: ");
      put(Message.IdXAccount.getName(), "x report number: ");
      put(Message.StatusZAccount.getName(), "Z account status: ");
      put(Message.StatusXAccount.getName(), "X account status: ");
      put(Message.DateOpenZAccount.getName(), "Z account opening date: ");
      put(Message.DateOpenXAccount.getName(), "X account opening date: ");
      put(Message.DateCloseZAccount.getName(), "Z account closing date: ");
      put(Message.QuantityZAccount.getName(), "Z account number: ");
      put(Message.TypeZAccount.getName(), "Z account type: ");
      put(Message.AmountZAccount.getName(), "Sum: ");
      put(Message.VatZAccount.getName(), "Vat: ");
      put(Message.QuantityTransactionZAccount.getName(), "Operations number: ");
      put(Message.NameCashier.getName(), "Cashier: ");
      put(Message.TaxRate.getName(), "Tax: ");
      put(Message.RegisterNumberKKT.getName(), "Reg. number: ");
      put(Message.FactorNumberKKT.getName(), "Fiscal number: ");
      put(Message.FormOfTaxation.getName(), "Tax class:");
      // NumberShift is put again below with "Shift number". HashMap.put replaces the value, so
      // after initialization this map holds "Shift number", not "SHIFT: ". The TK and RU maps
      // repeat the same key twice in the same way.
      put(Message.NumberShift.getName(), "SHIFT: ");
      put(Message.SettlementAndCheckNumberForShift.getName(), "Check № ");
      put(Message.CorrectionCheck.getName(), "Correction check № ");
      put(Message.NotFiscalDocument.getName(), "NOT FISCAL DOCUMENT");
      put(Message.DepositMoney.getName(), "Deposit money");
      put(Message.WithdrawingMoney.getName(), "Withdrawing money");
      put(Message.Total.getName(), "Total");
      put(Message.ReportInShift.getName(), "Shift report for ");
      put(Message.NamePlaceCloudPos.getName(), "Point name");
      // This second NumberShift put runs later in the same initializer block, so its text is the
      // one a lookup returns.
      put(Message.NumberShift.getName(), "Shift number");
      put(Message.AmountOfRefunds.getName(), "Refunds amount");
      put(Message.CashOnHand.getName(), "Cash on hand");
      put(Message.AmountDeposits.getName(), "Deposits amount");
      put(Message.AmountOnTheCard.getName(), "Sum by card");
      put(Message.TotalReportShift.getName(), "Total shift report");
      put(Message.AmountInCash.getName(), "Amount in cash");
      put(Message.NumberOfChecksReport.getName(), "Checks number");
      // The amount "0 " is part of the stored literal, so the printed commission text is fixed and
      // not filled from any value.
      put(Message.AcquireCommission.getName(), "Acquire commission - 0 ");
      put(Message.CashierSignPrompt.getName(), "(cashier sign)");
      put(Message.SumWithDiscount.getName(), "Amount with discount = ");
      put(Message.WebSiteFTS.getName(), "Web site:");
      put(Message.InteractionTypeHeader.getName(), "Interaction type:");
      put(Message.InteractionTypeContact.getName(), "CHIP");
      put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");
      put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");
      put(Message.CopyCheck.getName(), "CHECK'S COPY");
      // The short fiscal labels are kept as written. The TK map uses the same Cyrillic texts as
      // the RU map for these keys.
      put(Message.FiscalDocNumber.getName(), "FD: ");
      put(Message.FiscalMemoryNumber.getName(), "FM: ");
      put(Message.FiscalSign.getName(), "FS: ");
      put(Message.FiscalDocumentsNotSent.getName(), "FD NOT SENT: ");
      put(Message.FiscalDocumentsWithinShift.getName(), "FD WITHIN SHIFT: ");
      put(Message.ReceiptsWithinShift.getName(), "RECEIPTS WITHIN SHIFT: ");
      put(Message.ReceiptsOverallCount.getName(), "OVERALL RECEIPTS COUNT: ");
      // OverallPaymentSum, PaymentReceiptsCount, PaymentTaxesSum and GrossPaymentSum are put only
      // in this map. A lookup of those names in the TK or RU map returns null.
      put(Message.PaymentSum.getName(), "INCOMING: ");
      put(Message.OverallPaymentSum.getName(), "OVERALL INCOMING: ");
      put(Message.PaymentReceiptsCount.getName(), "INCOMING RECEIPTS: ");
      put(Message.PaymentTaxesSum.getName(), "TAXES SUM: ");
      put(Message.GrossPaymentSum.getName(), "GROSS INCOMING: ");
      put(Message.RefundSum.getName(), "INCOMING_REFUND: ");
      put(Message.ReversalSum.getName(), "REVERSAL: ");
      // These four card-transaction headers have no space after the colon here; the TK and RU maps
      // store them with a trailing space.
      put(Message.RRNHeader.getName(), "RRN:");
      put(Message.AIDHeader.getName(), "AID:");
      put(Message.APPHeader.getName(), "APP:");
      put(Message.TVRHeader.getName(), "TVR:");
      // Labels for the short reconciliation report follow: a header, the card type, the currency
      // and one row label per operation kind.
      put(Message.ReconciliationShortHeader.getName(), "SHORT REPORT");
      put(Message.ReconciliationShortCardType.getName(), "CARD TYPE:");
      put(Message.ReconciliationShortTotalHeader.getName(), "TOTAL");
      put(Message.ReconciliationShortCurrency.getName(), "Currency:");
      put(Message.ReconciliationShortIncoming.getName(), "INCOMING");
      put(Message.ReconciliationShortIncomingRefund.getName(), "INCOMING REFUNDS");
      put(Message.ReconciliationShortExpense.getName(), "EXPENSES");
      put(Message.ReconciliationShortExpenseRefund.getName(), "EXPENSE REFUNDS");
      put(Message.ReconciliationShortReversal.getName(), "REVERSALS");
      // OpenCycle is put in all three maps. Its position between report groups has no effect on
      // lookup, because HashMap does not keep insertion order.
      put(Message.OpenCycle.getName(), "CYCLE OPENED: ");

      // The result texts are paired success and failure phrases; a caller picks one per outcome by
      // message name.
      put(Message.ReconciliationShortTotal.getName(), "TOTAL");
      put(Message.ReconciliationShortResultData.getName(), "DATA");
      put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "TRANSLATED SUCCESSFULLY");
      put(Message.ReconciliationShortResultTranslateFailure.getName(), "TRANSLATED UNSUCCESSFULLY");
      put(Message.ReconciliationShortResultMatched.getName(), "RESULTS MATCHED");
      put(Message.ReconciliationShortResultNotMatched.getName(), "RESULTS NOT MATCHED");

      // ResultWithDiscount sits apart from Result here but next to it in the TK and RU maps. Where
      // a put appears matters only when the same key is put twice.
      put(Message.ResultWithDiscount.getName(), "TOTAL:");

      // The detailed reconciliation report's column headings follow. Several of them, such as "REF
      // #", "PBT/SBT", "PBT", "SBT" and "S/M/R", are the same text in all three maps.
      put(Message.ReconciliationFullHeader.getName(), "DETAILED REPORT");
      put(Message.ReconciliationFullCardType.getName(), "CARD TYPE");
      put(Message.ReconciliationFullCardNumber.getName(), "CARD NUMBER");
      put(Message.ReconciliationFullCheck.getName(), "CHECK");
      put(Message.ReconciliationFullOperation.getName(), "OPERATION");
      put(Message.ReconciliationFullRefNumber.getName(), "REF #");
      put(Message.ReconciliationFullAdditionalSum.getName(), "ADD SUM");
      put(Message.ReconciliationFullDate.getName(), "DATE");
      put(Message.ReconciliationFullTime.getName(), "TIME");
      put(Message.ReconciliationFullAuthorizationCode.getName(), "AUTH CODE");
      put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
      put(Message.ReconciliationFullPbt.getName(), "PBT");
      put(Message.ReconciliationFullSbt.getName(), "SBT");
      put(Message.ReconciliationFullTotal.getName(), "TOTAL");
      put(Message.ReconciliationFullDiscount.getName(), "DISCOUNT");
      put(Message.ReconciliationFullSMR.getName(), "S/M/R");

      // This is the last entry of the report group. The entries after it in this map cover
      // taxation, goods, correction and the tax system.
      put(Message.ReconciliationNoTerminalId.getName(), "No TID");
      //Taxation
      put(Message.NameOfTaxationForm.getName(), "Basic");
      //Goods
      put(Message.Goods.getName(), "Goods");
      //Correction
      put(Message.CorrectionFoundation.getName(), "Correction foundation");
      // CorrectionType and AccountingSign are labels; the values they introduce, Independently and
      // Prescribed, are put as separate keys just below.
      put(Message.CorrectionType.getName(), "Correction type");
      // AccountingSign is put in all three maps, each with its own translated text.
      put(Message.AccountingSign.getName(), "Accounting sign");
      //correction_type
      put(Message.Independently.getName(), "Independently");
      // Prescribed completes the pair of correction-type value texts, and the TK and RU maps put
      // the same two keys.
      put(Message.Prescribed.getName(), "Prescribed");
      //Tax system
      put(Message.TaxSystem.getName(), "Tax system");
      // The tax-system value texts are six separate keys, one per system, under the TaxSystem
      // label. The RU map has the same set, but the TK map puts none of them, so a TK lookup for
      // these keys returns null.
      put(Message.TaxSystemCommon.getName(), "Common");
      put(Message.TaxSystemSimple.getName(), "Simple");
      put(Message.TaxSystemSimpleMinusExpense.getName(), "Simple minus expense");
      put(Message.TaxSystemImputedIncome.getName(), "Imputed income");
      put(Message.TaxSystemAgricultural.getName(), "Agricultural");
      // Patent is the last of the six tax-system entries this map and the RU map put.
      put(Message.TaxSystemPatent.getName(), "Patent");
      //Error message for unknown id
      put(Message.RequestedDocumentDoesNotExist.getName(), "Fiscal document does not exist");
    }});
    // The second language map is built the same way and added under Language.TK.getCode(). It has
    // no entries for Goods, NameOfTaxationForm, the TaxSystem keys, RequestedDocumentDoesNotExist
    // or the four English-only payment sums, so HashMap.get returns null for each of those names
    // here.
    put(Language.TK.getCode(), new HashMap<String, String>() {{
      // Kept as an empty text, as in the other maps, so this lookup gives "" rather than null.
      put(Message.Unknown.getName(), "");
      put(Message.ServiceName.getName(), "Hyzmat");
      put(Message.FullQuantity.getName(), "UMUMY MUKDARY:");
      put(Message.RubCurrency.getName(), "RUB.");
      put(Message.BynCurrency.getName(), "BYN.");
      put(Message.UsdCurrency.getName(), "USD.");
      put(Message.EurCurrency.getName(), "EUR.");
      put(Message.KztCurrency.getName(), "KZT.");
      put(Message.KwdCurrency.getName(), "KD.");
      put(Message.JpyCurrency.getName(), "JPY.");
      put(Message.GelCurrency.getName(), "GEL.");
      put(Message.TmtCurrency.getName(), "TMT");
      put(Message.Thanks.getName(), "Sag boluň!");
      // This value is the same Cyrillic text as in the RU map. MerchantInn, RegisterNumberKKT,
      // FactorNumberKKT, FormOfTaxation, WebSiteFTS and the fiscal counters below reuse RU texts
      // in the same way.
      put(Message.FNNumber.getName(), "Номер ФН:");
      put(Message.Cash.getName(), "NAGT:");
      put(Message.Debit.getName(), "TÖLEG KARTY:");
      put(Message.Result.getName(), "JEMI:");
      // This map puts ResultWithDiscount right after Result; both keys are present in all three
      // maps.
      put(Message.ResultWithDiscount.getName(), "TÖLEGE:");
      put(Message.CheckNumber.getName(), "Çek belgisi:");
      put(Message.DateAndTime.getName(), "Wagty we senesi:");
      put(Message.Incoming.getName(), "TÖLEG");
      put(Message.IncomingRefund.getName(), "YZYNA GAÝTARMAK");
      // Expense and WithdrawingMoney below share the text "TÖLEME". The RU map likewise stores the
      // same text for both keys.
      put(Message.Expense.getName(), "TÖLEME");
      put(Message.ExpenseRefund.getName(), "TÖLEME YZYNA GAÝTARMAK");
      put(Message.Reversal.getName(), "YATYRMAK");
      put(Message.NumberOperation.getName(), "Amal belgisi: ");
      put(Message.NumberTerminal_.getName(), "Terminal ID: ");
      put(Message.NumberTerminal.getName(), "Terminal ID");
      put(Message.NumberCard.getName(), "Kart:(\u0421): ");
      put(Message.NameClient.getName(), "Müşderi: ");
      put(Message.CodeAuthorization.getName(), "Awtorizasiýa kody: ");
      put(Message.HostResultCode.getName(), "JOGABYŇ KODY:");
      put(Message.Check.getName(), "Çek");
      put(Message.VerificationPin.getName(), "pin-kod girizilen");
      put(Message.VerificationSignature.getName(), "gol girizilen");
      put(Message.VerificationPinAndSignature.getName(), "pin-kod girizilen");
      put(Message.VerificationNoCvm.getName(), "");
      put(Message.Refused.getName(), "Amal ýerine ýetirilmedik");
      put(Message.Approved.getName(), "AMAL TASSYKLANDY");
      put(Message.MerchantId.getName(), "Kärhana ID:");
      put(Message.MerchantInn.getName(), "ИНН: ");
      put(Message.MerchantPhone.getName(), "Telefon: ");
      put(Message.ZReport.getName(), "Z hasabat");
      put(Message.XReport.getName(), "X hasabat");
      put(Message.IdZAccount.getName(), "Z hasabat belgisi: ");
      put(Message.IdXAccount.getName(), "X hasabat belgisi: ");
      put(Message.StatusZAccount.getName(), "Z hasabat statusy: ");
      put(Message.StatusXAccount.getName(), "X hasabat statusy: ");
      put(Message.DateOpenZAccount.getName(), "Z hasabatyň açylan senesi: ");
      put(Message.DateOpenXAccount.getName(), "X hasabatyň açylan senesi: ");
      put(Message.DateCloseZAccount.getName(), "Z hasabyň ýapylan senesi: ");
      put(Message.QuantityZAccount.getName(), "Z hasaplaryň mukdary: ");
      put(Message.TypeZAccount.getName(), "Z hasabyň görnüşi: ");
      // AmountZAccount and VatZAccount are the sum and tax labels of the Z report block.
      put(Message.AmountZAccount.getName(), "Jemi: ");
      put(Message.VatZAccount.getName(), "Salgyt: ");
      put(Message.QuantityTransactionZAccount.getName(), "Amallaryň mukdary: ");
      put(Message.NameCashier.getName(), "Kassir: ");
      put(Message.TaxRate.getName(), "GBÜS: ");
      put(Message.RegisterNumberKKT.getName(), "РН ККТ: ");
      put(Message.FactorNumberKKT.getName(), "ЗН ККТ: ");
      put(Message.FormOfTaxation.getName(), "СНО: ");
      // NumberShift is put again below with "Çalyşyk belgisi", and that later put replaces this
      // text in the map.
      put(Message.NumberShift.getName(), "ÇALŞYK: ");
      put(Message.SettlementAndCheckNumberForShift.getName(), "KASSA ÇEK № ");
      put(Message.CorrectionCheck.getName(), "DÜZETME ÇEGI № ");
      put(Message.NotFiscalDocument.getName(), "FISKAL DÄL RESMINAMA");
      put(Message.DepositMoney.getName(), "GIIRIZME");
      // This is the same text as Expense above, so the two messages print identically in this
      // language.
      put(Message.WithdrawingMoney.getName(), "TÖLEME");
      put(Message.Total.getName(), "NETIJE");
      put(Message.ReportInShift.getName(), "Çalyşyk hasabat üçin ");
      put(Message.NamePlaceCloudPos.getName(), "Nokadyň ady");
      // This second NumberShift put is the one a lookup returns for this map.
      put(Message.NumberShift.getName(), "Çalyşyk belgisi");
      put(Message.AmountOfRefunds.getName(), "Yzyna gaýtarmak pul jemi");
      put(Message.CashOnHand.getName(), "Kassa girdeýjisi");
      put(Message.AmountDeposits.getName(), "Yzyna almak pul jemi");
      put(Message.AmountOnTheCard.getName(), "Kart pul jemi");
      put(Message.TotalReportShift.getName(), "Satlyk pul jemi");
      put(Message.AmountInCash.getName(), "Nagt pul jemi");
      put(Message.NumberOfChecksReport.getName(), "Çekleriň mukdary");
      put(Message.AcquireCommission.getName(), "Bank hyzmaty - 0 ");
      put(Message.CashierSignPrompt.getName(), "(kassiriň goly)");
      put(Message.SumWithDiscount.getName(), "arzanladyş bilen pul jemi = ");
      put(Message.WebSiteFTS.getName(), "Сайт ФНС:");
      put(Message.InteractionTypeHeader.getName(), "Töleg görnüşi:");
      put(Message.InteractionTypeContact.getName(), "CHIP");
      put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");
      put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");
      put(Message.CopyCheck.getName(), "ÇEGIŇ GÖÇÜRMESI");
      put(Message.FiscalDocNumber.getName(), "ФД: ");
      put(Message.FiscalMemoryNumber.getName(), "ФН: ");
      put(Message.FiscalSign.getName(), "ФП: ");
      put(Message.FiscalDocumentsNotSent.getName(), "НЕПЕРЕДАННЫХ ФД: ");
      put(Message.FiscalDocumentsWithinShift.getName(), "ФД ЗА СМЕНУ: ");
      put(Message.ReceiptsWithinShift.getName(), "ÇALYŞYK ÜÇIN ÇEKLER: ");
      put(Message.ReceiptsOverallCount.getName(), "BARY ÇEKLER: ");
      put(Message.PaymentSum.getName(), "TÖLEG: ");
      put(Message.RefundSum.getName(), "YZYNA GAÝTARMAK: ");
      put(Message.ReversalSum.getName(), "DÜZETME: ");
      // OpenCycle is put after the payment sums here, and this map has no OverallPaymentSum,
      // PaymentReceiptsCount, PaymentTaxesSum or GrossPaymentSum entries.
      put(Message.OpenCycle.getName(), "ÇALYŞYK AÇYLMASY: ");
      put(Message.RRNHeader.getName(), "RRN: ");
      put(Message.AIDHeader.getName(), "AID: ");
      put(Message.APPHeader.getName(), "APP: ");
      put(Message.TVRHeader.getName(), "TVR: ");
      // The short reconciliation report labels follow the same key set as the EN map's group.
      put(Message.ReconciliationShortHeader.getName(), "GYSGA HASABAT");
      put(Message.ReconciliationShortCardType.getName(), "KARTYŇ GÖRNÜŞI:");
      put(Message.ReconciliationShortTotalHeader.getName(), "UMUMY JEMI");
      put(Message.ReconciliationShortCurrency.getName(), "Pul birligi:");
      put(Message.ReconciliationShortIncoming.getName(), "TÖLEGLERIŇ");
      put(Message.ReconciliationShortIncomingRefund.getName(), "YZYNA GAÝTARYLANLARYŇ");
      put(Message.ReconciliationShortExpense.getName(), "ÇYKDAÝJY");
      put(Message.ReconciliationShortExpenseRefund.getName(), "ÇYKDAÝJYLARYŇ YZYNA GAÝTARMASY");
      put(Message.ReconciliationShortReversal.getName(), "ÝATYRLAŇ");
      put(Message.ReconciliationShortTotal.getName(), "NETIJE");
      put(Message.ReconciliationShortResultData.getName(), "MAGLUMATLAR");
      put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "ÜSTÜNLIKLI GEÇIRILEN");
      put(Message.ReconciliationShortResultTranslateFailure.getName(), "ÜSTÜNLIKSIZ GEÇIRILEN");
      put(Message.ReconciliationShortResultMatched.getName(), "JEMI GABAT GELDI");
      put(Message.ReconciliationShortResultNotMatched.getName(), "JEMI GABAT GELMEDI");

      // The detailed reconciliation column headings follow; the report codes are kept in the same
      // form as in the other maps.
      put(Message.ReconciliationFullHeader.getName(), "JIKME-JIK HASABAT");
      put(Message.ReconciliationFullCardType.getName(), "KARTYŇ GÖRNÜSI");
      put(Message.ReconciliationFullCardNumber.getName(), "KARTYŇ BELGISI");
      put(Message.ReconciliationFullCheck.getName(), "ÇEK");
      put(Message.ReconciliationFullOperation.getName(), "AMAL");
      put(Message.ReconciliationFullRefNumber.getName(), "REF #");
      put(Message.ReconciliationFullAdditionalSum.getName(), "GOŞMAÇA PUL MUKDARY");
      put(Message.ReconciliationFullDate.getName(), "SENE");
      put(Message.ReconciliationFullTime.getName(), "WAGT");
      put(Message.ReconciliationFullAuthorizationCode.getName(), "AWT. KODY");
      put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
      put(Message.ReconciliationFullPbt.getName(), "PBT");
      put(Message.ReconciliationFullSbt.getName(), "SBT");
      put(Message.ReconciliationFullTotal.getName(), "NETIJE");
      put(Message.ReconciliationFullDiscount.getName(), "ARZANLADYŞ");
      put(Message.ReconciliationFullSMR.getName(), "S/M/R");
      // Unlike the EN map, no taxation, goods or tax-system entries follow this one in the TK map.
      put(Message.ReconciliationNoTerminalId.getName(), "TERMINAL ID YOK");
      //Correction
      put(Message.CorrectionFoundation.getName(), "Düzetmäniň esasy");
      // The correction labels use the same keys as the other two maps, so a caller can look up any
      // of them in any language.
      put(Message.CorrectionType.getName(), "Düzetmäniň görnüşi");
      put(Message.AccountingSign.getName(), "Hasabaty mowzugy");
      //correction_type
      put(Message.Independently.getName(), "Aýratyn");
      // This is the TK map's last put. Its RequestedDocumentDoesNotExist lookup returns null,
      // while the EN and RU maps return a text.
      put(Message.Prescribed.getName(), "Buýruk boýunça");
    }});
    // The third map is added under Language.RU.getCode() with the same double-brace pattern. Its
    // key set matches the EN map except that it has no Goods, NameOfTaxationForm or the four extra
    // payment sums.
    put(Language.RU.getCode(), new HashMap<String, String>() {{
      // As in the other maps, this key holds "" so that a lookup does not return null.
      put(Message.Unknown.getName(), "");
      put(Message.ServiceName.getName(), "Услуга");
      put(Message.FullQuantity.getName(), "ОБЩЕЕ КОЛИЧЕСТВО:");
      put(Message.RubCurrency.getName(), "руб.");
      put(Message.BynCurrency.getName(), "BYN.");
      put(Message.UsdCurrency.getName(), "USD.");
      put(Message.EurCurrency.getName(), "EUR.");
      put(Message.KztCurrency.getName(), "KZT.");
      put(Message.KwdCurrency.getName(), "KD.");
      put(Message.JpyCurrency.getName(), "JPY.");
      put(Message.GelCurrency.getName(), "GEL.");
      put(Message.TmtCurrency.getName(), "TMT");
      put(Message.Thanks.getName(), "Спасибо!");
      // FNNumber holds the same text as in the TK map.
      put(Message.FNNumber.getName(), "Номер ФН:");
      put(Message.Cash.getName(), "НАЛИЧНЫМИ:");
      put(Message.Debit.getName(), "ПЛАТ.КАРТОЙ:");
      put(Message.Result.getName(), "ИТОГО:");
      put(Message.ResultWithDiscount.getName(), "К ОПЛАТЕ:");
      put(Message.CheckNumber.getName(), "Номер чека:");
      put(Message.DateAndTime.getName(), "Время и дата:");
      put(Message.Incoming.getName(), "ОПЛАТА");
      put(Message.IncomingRefund.getName(), "ВОЗВРАТ");
      put(Message.Expense.getName(), "ВЫПЛАТА");
      put(Message.ExpenseRefund.getName(), "ВОЗВРАТ ВЫПЛАТЫ");
      put(Message.Reversal.getName(), "ОТМЕНА");
      put(Message.NumberOperation.getName(), "Номер операции: ");
      put(Message.NumberTerminal_.getName(), "ID Терминала: ");
      put(Message.NumberTerminal.getName(), "ID Терминала");
      put(Message.NumberCard.getName(), "Карта:(С): ");
      put(Message.NameClient.getName(), "Клиент: ");
      put(Message.CodeAuthorization.getName(), "Код авторизации: ");
      put(Message.HostResultCode.getName(), "КОД ОТВЕТА:");
      put(Message.Check.getName(), "Чек");
      put(Message.VerificationPin.getName(), "введен пин-код");
      put(Message.VerificationSignature.getName(), "введена подпись");
      put(Message.VerificationPinAndSignature.getName(), "введен пин-код");
      put(Message.VerificationNoCvm.getName(), "");
      put(Message.Refused.getName(), "Операция не выполнена");
      put(Message.Approved.getName(), "Операция выполнена");
      put(Message.MerchantId.getName(), "ID организации:");
      put(Message.MerchantInn.getName(), "ИНН: ");
      put(Message.MerchantPhone.getName(), "Телефон: ");
      put(Message.ZReport.getName(), "Z отчет");
      put(Message.XReport.getName(), "X отчет");
      put(Message.IdZAccount.getName(), "Номер Z отчета: ");
      put(Message.IdXAccount.getName(), "Номер X отчета: ");
      put(Message.StatusZAccount.getName(), "Статус Z cчета: ");
      put(Message.StatusXAccount.getName(), "Статус X cчета: ");
      put(Message.DateOpenZAccount.getName(), "Дата открытия Z счета: ");
      put(Message.DateOpenXAccount.getName(), "Дата открытия X счета: ");
      put(Message.DateCloseZAccount.getName(), "Дата закрытия Z счета: ");
      put(Message.QuantityZAccount.getName(), "Количество Z счетов: ");
      put(Message.TypeZAccount.getName(), "Тип Z счета: ");
      put(Message.AmountZAccount.getName(), "Сумма: ");
      put(Message.VatZAccount.getName(), "Налог: ");
      put(Message.QuantityTransactionZAccount.getName(), "Количество операций: ");
      put(Message.NameCashier.getName(), "КАССИР: ");
      put(Message.TaxRate.getName(), "НДС: ");
      put(Message.RegisterNumberKKT.getName(), "РН ККТ: ");
      put(Message.FactorNumberKKT.getName(), "ЗН ККТ: ");
      put(Message.FormOfTaxation.getName(), "СНО: ");
      // NumberShift is put again below with "Номер смены", which replaces this value when that put
      // runs.
      put(Message.NumberShift.getName(), "СМЕНА: ");
      put(Message.SettlementAndCheckNumberForShift.getName(), "КАССОВЫЙ ЧЕК № ");
      put(Message.CorrectionCheck.getName(), "Чек коррекции № ");
      put(Message.NotFiscalDocument.getName(), "НЕФИСКАЛЬНЫЙ ДОКУМЕНТ");
      put(Message.DepositMoney.getName(), "ВНЕСЕНИЕ");
      // WithdrawingMoney has the same text as Expense, so the two messages are printed the same
      // way.
      put(Message.WithdrawingMoney.getName(), "ВЫПЛАТА");
      put(Message.Total.getName(), "ИТОГ");
      put(Message.ReportInShift.getName(), "Отчет по смене за ");
      put(Message.NamePlaceCloudPos.getName(), "Название точки");
      // This later NumberShift put sets the value a lookup in this map returns.
      put(Message.NumberShift.getName(), "Номер смены");
      put(Message.AmountOfRefunds.getName(), "Сумма возвратов");
      put(Message.CashOnHand.getName(), "Выручка по кассе");
      put(Message.AmountDeposits.getName(), "Сумма изъятий");
      put(Message.AmountOnTheCard.getName(), "Сумма по карте");
      put(Message.TotalReportShift.getName(), "Сумма продаж");
      put(Message.AmountInCash.getName(), "Сумма наличными");
      put(Message.NumberOfChecksReport.getName(), "Количество чеков");
      put(Message.AcquireCommission.getName(), "Комиссия банка-эквайера - 0 ");
      put(Message.CashierSignPrompt.getName(), "(подпись кассира)");
      put(Message.SumWithDiscount.getName(), "сумма со скидкой = ");
      put(Message.WebSiteFTS.getName(), "Сайт ФНС:");
      put(Message.InteractionTypeHeader.getName(), "Способ оплаты:");
      put(Message.InteractionTypeContact.getName(), "CHIP");
      put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");
      put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");
      put(Message.CopyCheck.getName(), "КОПИЯ ЧЕКА");
      put(Message.FiscalDocNumber.getName(), "ФД: ");
      put(Message.FiscalMemoryNumber.getName(), "ФН: ");
      put(Message.FiscalSign.getName(), "ФП: ");
      put(Message.FiscalDocumentsNotSent.getName(), "НЕПЕРЕДАННЫХ ФД: ");
      put(Message.FiscalDocumentsWithinShift.getName(), "ФД ЗА СМЕНУ: ");
      put(Message.ReceiptsWithinShift.getName(), "ЧЕКОВ ЗА СМЕНУ: ");
      put(Message.ReceiptsOverallCount.getName(), "ВСЕГО ЧЕКОВ: ");
      put(Message.PaymentSum.getName(), "ОПЛАТА: ");
      put(Message.RefundSum.getName(), "ВОЗВРАТ: ");
      put(Message.ReversalSum.getName(), "КОРРЕКЦИЯ: ");
      // OpenCycle comes right after the payment sums here. The short and detailed reconciliation
      // labels follow in one unbroken run.
      put(Message.OpenCycle.getName(), "ОТКРЫТИЕ СМЕНЫ: ");
      put(Message.RRNHeader.getName(), "RRN: ");
      put(Message.AIDHeader.getName(), "AID: ");
      put(Message.APPHeader.getName(), "APP: ");
      put(Message.TVRHeader.getName(), "TVR: ");
      put(Message.ReconciliationShortHeader.getName(), "КРАТКИЙ ОТЧЕТ");
      put(Message.ReconciliationShortCardType.getName(), "ТИП КАРТЫ:");
      put(Message.ReconciliationShortTotalHeader.getName(), "ПОЛНЫЕ ИТОГИ");
      put(Message.ReconciliationShortCurrency.getName(), "Валюта:");
      put(Message.ReconciliationShortIncoming.getName(), "ОПЛАТ");
      put(Message.ReconciliationShortIncomingRefund.getName(), "ВОЗВРАТОВ");
      put(Message.ReconciliationShortExpense.getName(), "РАСХОДОВ");
      put(Message.ReconciliationShortExpenseRefund.getName(), "ВОЗВРАТОВ РАСХОДА");
      put(Message.ReconciliationShortReversal.getName(), "ОТМЕН");
      put(Message.ReconciliationShortTotal.getName(), "ИТОГО");
      put(Message.ReconciliationShortResultData.getName(), "ДАННЫЕ");
      put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "ПЕРЕДАНЫ УСПЕШНО");
      put(Message.ReconciliationShortResultTranslateFailure.getName(), "ПЕРЕДАНЫ НЕ УСПЕШНО");
      put(Message.ReconciliationShortResultMatched.getName(), "ИТОГИ СОВПАЛИ");
      put(Message.ReconciliationShortResultNotMatched.getName(), "ИТОГИ НЕ СОВПАЛИ");
      // The detailed report headings begin here; "REF #" and the report codes are the same as in
      // the other two maps.
      put(Message.ReconciliationFullHeader.getName(), "ДЕТАЛЬНЫЙ ОТЧЕТ");
      put(Message.ReconciliationFullCardType.getName(), "ТИП КАРТЫ");
      put(Message.ReconciliationFullCardNumber.getName(), "НОМЕР КАРТЫ");
      put(Message.ReconciliationFullCheck.getName(), "ЧЕК");
      put(Message.ReconciliationFullOperation.getName(), "ОПЕРАЦИЯ");
      put(Message.ReconciliationFullRefNumber.getName(), "REF #");
      put(Message.ReconciliationFullAdditionalSum.getName(), "ДОП. СУММА");
      put(Message.ReconciliationFullDate.getName(), "ДАТА");
      put(Message.ReconciliationFullTime.getName(), "ВРЕМЯ");
      put(Message.ReconciliationFullAuthorizationCode.getName(), "КОД АВТ.");
      put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
      put(Message.ReconciliationFullPbt.getName(), "PBT");
      put(Message.ReconciliationFullSbt.getName(), "SBT");
      put(Message.ReconciliationFullTotal.getName(), "ИТОГО");
      put(Message.ReconciliationFullDiscount.getName(), "СКИДКА");
      put(Message.ReconciliationFullSMR.getName(), "S/M/R");
      // The text for a missing terminal id completes the report labels before the correction and
      // tax entries.
      put(Message.ReconciliationNoTerminalId.getName(), "Нет ID терминала");
      //Correction
      put(Message.CorrectionFoundation.getName(), "Основание коррекции");
      put(Message.CorrectionType.getName(), "Тип коррекции");
      // The correction labels use the same keys as the EN and TK maps.
      put(Message.AccountingSign.getName(), "Предмет расчёта");
      //correction_type
      put(Message.Independently.getName(), "Самостоятельно");
      put(Message.Prescribed.getName(), "По предписанию");
      //Tax system
      put(Message.TaxSystem.getName(), "СНО");
      put(Message.TaxSystemCommon.getName(), "ОСН");
      put(Message.TaxSystemSimple.getName(), "УСН доход");
      put(Message.TaxSystemSimpleMinusExpense.getName(), "УСН доход - расход");
      put(Message.TaxSystemImputedIncome.getName(), "УНВД");
      put(Message.TaxSystemAgricultural.getName(), "ЕСН");
      // Patent is the last tax-system value. Only the error text for an unknown document id
      // follows before the map closes.
      put(Message.TaxSystemPatent.getName(), "Патент");
      //Error message for unknown id
      put(Message.RequestedDocumentDoesNotExist.getName(), "Запрашиваемый документ не найден");
    }});
  }};
}
