/*
 * Stand-in for m4bank.ru.fiscalprinterlibrary.FiscalPrinterController: the ATOL Bluetooth fiscal
 * printer library. Only the members the app calls. A plain device that prints for real onto a
 * text file and keeps the printer's state in the app's shared preferences: the chosen printer,
 * receipt and fiscal document numbers, the shift (open from the first document to the Z report)
 * with its totals, the cash in the drawer, the documents printed (for repeats by number) and the
 * last receipt. Results go to the callback receiver at once.
 *
 * Printing needs a printer chosen first (initPreferences, then setSelectedDevice).
 *
 * Settings (system properties):
 *   atol.printer.devices  the paired Bluetooth devices, comma separated (default "ATOL 11F 00001")
 *   atol.printer.output   the text file (default target/printers/atol.txt)
 *   atol.printer.state    ok (default) | paper-out | fn-full (fiscal drive exhausted) | no-fn
 *   atol.printer.inn      the user's INN printed and reported (default 7700000000)
 */
package m4bank.ru.fiscalprinterlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import m4bank.ru.fiscalprinterlibrary.dto.ErrorPrinterData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalStatusData;
import m4bank.ru.fiscalprinterlibrary.dto.GoodsData;
import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;
import m4bank.ru.fiscalprinterlibrary.dto.ReconciliationOperationData;
import m4bank.ru.fiscalprinterlibrary.dto.data.TransactionData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterCorrectionData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterFiscalData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterIntroductionData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterOperationData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterPayoutData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterReconciliationData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterRepeatData;
import m4bank.ru.fiscalprinterlibrary.dto.operations.PrinterSlipData;
import m4bank.ru.fiscalprinterlibrary.enums.DiscountType;
import m4bank.ru.fiscalprinterlibrary.enums.ErrorCode;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries;
import m4bank.ru.fiscalprinterlibrary.enums.TaxSystem;
import m4bank.ru.fiscalprinterlibrary.enums.TransactionType;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

public class FiscalPrinterController {
    private static final int WIDTH = 32;
    private static final String KEY_PRINTER = "printer";
    private static final String KEY_DOC = "fiscal_document";
    private static final String KEY_RECEIPT = "receipt_number";
    private static final String KEY_SHIFT = "shift_number";
    private static final String KEY_SHIFT_OPEN = "shift_open";
    private static final String KEY_SHIFT_RECEIPTS = "shift_receipts";
    private static final String KEY_SHIFT_INCOME = "shift_income";
    private static final String KEY_SHIFT_REFUND = "shift_refund";
    private static final String KEY_CASH = "cash";
    private static final String KEY_LAST = "last_receipt";
    private static final String DOCUMENT = "document_";

    private final SharedPreferences preferences;
    private ExternalPrinterCallbackReceiver receiver;
    private PrinterSeries series = PrinterSeries.NEW_PRINTER;

    public FiscalPrinterController(Context context) {
        preferences = context.getSharedPreferences("ATOL_FISCAL_PRINTER", Context.MODE_PRIVATE);
    }

    public void setExternalPrinterCallbackReceiver(ExternalPrinterCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * With a printer already chosen (and no newSettings) the preferences are ready; otherwise the
     * paired devices of this series are offered to choose from (setSelectedDevice).
     */
    public void initPreferences(boolean newSettings, PrinterSeries series) {
        this.series = series == null ? PrinterSeries.NEW_PRINTER : series;
        if (!newSettings && isSavedPrinter() != null) {
            receiver.onInitializationPreferences();
            return;
        }
        List<String> devices = new ArrayList<>();
        for (String device : System.getProperty("atol.printer.devices", "ATOL 11F 00001").split(",")) {
            String name = device.trim();
            if (!name.isEmpty() && name.toUpperCase(Locale.US).startsWith(this.series.getNamePrinter().split(" ")[0])) {
                devices.add(name);
            }
        }
        receiver.onDeviceList(devices);
    }

    public void setSelectedDevice(String device) {
        preferences.edit().putString(KEY_PRINTER, device).commit();
        if (receiver != null) {
            receiver.onInitializationPreferences();
        }
    }

    public String isSavedPrinter() {
        return preferences.getString(KEY_PRINTER, null);
    }

    public void clearSavedPrinter() {
        preferences.edit().remove(KEY_PRINTER).commit();
    }

    public void getFiscalModuleStatus() {
        boolean available = !"no-fn".equals(state());
        receiver.onIncludedFiscalModule(new FiscalStatusData(available, available ? TaxSystem.Common.getCode() : 0));
    }

    public void print(TypePrint typePrint, PrinterOperationData data) {
        String state = state();
        if (isSavedPrinter() == null) {
            receiver.onErrorPrinting(new ErrorPrinterData("Принтер не выбран", ErrorCode.UNKNOWN, typePrint));
            return;
        }
        if ("paper-out".equals(state)) {
            receiver.onErrorPrinting(new ErrorPrinterData("Нет бумаги", ErrorCode.OUT_OF_PAPER, typePrint));
            return;
        }
        if ("fn-full".equals(state) && isFiscal(typePrint)) {
            receiver.onErrorPrinting(new ErrorPrinterData("Ресурс ФН исчерпан", ErrorCode.STORAGE_RESOURCE_EXHAUSTED_235, typePrint));
            return;
        }
        InformationCheckData check = null;
        switch (typePrint) {
            case FISCAL_TRANSACTION:
                check = fiscal((PrinterFiscalData) data);
                break;
            case CORRECTION:
                check = correction((PrinterCorrectionData) data);
                break;
            case INTRODUCTION:
            case PAY_OUT: {
                long amount = typePrint == TypePrint.INTRODUCTION
                        ? ((PrinterIntroductionData) data).getCurrencyAmount().getAmount()
                        : ((PrinterPayoutData) data).getCurrencyAmount().getAmount();
                long cash = preferences.getLong(KEY_CASH, 0);
                if (typePrint == TypePrint.PAY_OUT && amount > cash) {
                    receiver.onErrorPrinting(new ErrorPrinterData("Недостаточно наличных", ErrorCode.UNKNOWN, typePrint));
                    return;
                }
                cash += typePrint == TypePrint.INTRODUCTION ? amount : -amount;
                openShift();
                preferences.edit().putLong(KEY_CASH, cash).commit();
                document(Arrays.asList(center(typePrint == TypePrint.INTRODUCTION ? "ВНЕСЕНИЕ" : "ВЫПЛАТА"),
                        pair("СУММА", money(amount)), pair("НАЛИЧНЫХ В КАССЕ", money(cash)), date()));
                break;
            }
            case REPEAT_TRANSACTION: {
                String number = data == null ? null : ((PrinterRepeatData) data).getDocNumber();
                if (!reprint(number)) {
                    receiver.onErrorPrinting(new ErrorPrinterData("Документ " + number + " не найден",
                            ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST, typePrint));
                    return;
                }
                break;
            }
            case REPEAT_LAST_FISCAL:
            case REPEAT_LAST_SUCCESSFUL_FISCAL: {
                int last = preferences.getInt(KEY_LAST, 0);
                if (last == 0 || !reprint(Integer.toString(last))) {
                    receiver.onErrorPrinting(new ErrorPrinterData("Нет чека", ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST, typePrint));
                    return;
                }
                break;
            }
            case SLIP_REPORT:
                slip((PrinterSlipData) data);
                break;
            case RECONCILIATION_SHORT:
                reconciliation((PrinterReconciliationData) data);
                break;
            case X_REPORT:
            case SHIFT_REPORT:
            case CHECK_REPORT:
                print(report(typePrint == TypePrint.X_REPORT ? "X-ОТЧЕТ" : "ОТЧЕТ О СОСТОЯНИИ СЧЕТЧИКОВ"));
                break;
            case Z_REPORT:
                if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
                    receiver.onReportAlreadyClosed();
                    return;
                }
                List<String> lines = report("ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ");
                int doc = nextDocument();
                lines.add(pair("ФД", Integer.toString(doc)));
                print(lines);
                preferences.edit().putBoolean(KEY_SHIFT_OPEN, false)
                        .putInt(KEY_SHIFT_RECEIPTS, 0).putLong(KEY_SHIFT_INCOME, 0).putLong(KEY_SHIFT_REFUND, 0)
                        .commit();
                receiver.onReportPrintingZ();
                return;
            default:
                break;
        }
        receiver.onCompletePrinting(typePrint, new FiscalPrinterResultData(check));
    }

    // ---------------------------------------------------------------- documents

    private InformationCheckData fiscal(PrinterFiscalData data) {
        openShift();
        int receipt = preferences.getInt(KEY_RECEIPT, 0) + 1;
        int doc = nextDocument();
        List<String> lines = new ArrayList<>();
        lines.add(center("КАССОВЫЙ ЧЕК"));
        lines.add(center(operation(data.getTransactionType())));
        lines.add(pair("ЧЕК", Integer.toString(receipt)));
        lines.add(pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 0))));
        long total = 0;
        for (GoodsData goods : data.getProductsAndTransactionData().getGoodsList()) {
            long price = Math.round((goods.getPrice() == null ? 0 : goods.getPrice()) * 100);
            long sum = price * goods.getQuantity();
            if (goods.getDiscount() > 0) {
                sum -= goods.getDiscountType() == DiscountType.Percent ? sum * goods.getDiscount() / 100 : goods.getDiscount();
            }
            total += sum;
            lines.add(goods.getName());
            lines.add(pair("  " + goods.getQuantity() + " x " + money(price), money(sum)));
            if (goods.getTaxRate() != null) {
                lines.add("  " + goods.getTaxRate().name());
            }
        }
        lines.add(pair("ИТОГ", money(total)));
        lines.add(pair(data.isCash() ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", money(total)));
        if (data.getEmail() != null || data.getPhone() != null) {
            lines.add(pair("ПОКУПАТЕЛЬ", data.getEmail() != null ? data.getEmail() : data.getPhone()));
        }
        String sign = fiscalSign(doc, total);
        lines.add(pair("ИНН", inn()));
        lines.add(pair("ФД", Integer.toString(doc)));
        lines.add(pair("ФП", sign));
        lines.add(date());
        boolean income = data.getTransactionType() == null || data.getTransactionType() == TransactionType.INCOMING
                || data.getTransactionType() == TransactionType.EXPENSE_REFUND;
        SharedPreferences.Editor editor = preferences.edit()
                .putInt(KEY_RECEIPT, receipt)
                .putInt(KEY_SHIFT_RECEIPTS, preferences.getInt(KEY_SHIFT_RECEIPTS, 0) + 1)
                .putInt(KEY_LAST, doc);
        if (income) {
            editor.putLong(KEY_SHIFT_INCOME, preferences.getLong(KEY_SHIFT_INCOME, 0) + total);
        } else {
            editor.putLong(KEY_SHIFT_REFUND, preferences.getLong(KEY_SHIFT_REFUND, 0) + total);
        }
        if (data.isCash()) {
            editor.putLong(KEY_CASH, preferences.getLong(KEY_CASH, 0) + (income ? total : -total));
        }
        editor.commit();
        store(doc, lines);
        print(lines);
        return new InformationCheckData.Builder()
                .setCheckNumber(Integer.toString(receipt))
                .setDocNumber(Integer.toString(doc))
                .setDateAndTime(new Date())
                .setInn(inn())
                .setPd(sign)
                .build();
    }

    private InformationCheckData correction(PrinterCorrectionData data) {
        openShift();
        int doc = nextDocument();
        long amount = data.getCurrencyAmount() == null ? 0 : data.getCurrencyAmount().getAmount();
        List<String> lines = new ArrayList<>();
        lines.add(center("ЧЕК КОРРЕКЦИИ"));
        lines.add(center(data.getAccountingSign() == null ? "" : data.getAccountingSign().name()));
        lines.add(pair("ТИП", data.getCorrectionType() == null ? "" : data.getCorrectionType().name()));
        lines.add(pair("ОСНОВАНИЕ", data.getDocNumber()));
        if (data.getDocDescription() != null) {
            lines.add(data.getDocDescription());
        }
        lines.add(pair(data.isCash() ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", money(amount)));
        String sign = fiscalSign(doc, amount);
        lines.add(pair("ФД", Integer.toString(doc)));
        lines.add(pair("ФП", sign));
        lines.add(date());
        store(doc, lines);
        print(lines);
        return new InformationCheckData.Builder().setDocNumber(Integer.toString(doc)).setPd(sign)
                .setInn(inn()).setDateAndTime(new Date()).build();
    }

    private void slip(PrinterSlipData data) {
        List<String> lines = new ArrayList<>();
        if (data.getMerchantData() != null) {
            lines.add(center(data.getMerchantData().getMerchantName()));
            lines.add(center(data.getMerchantData().getMerchantAddress()));
        }
        lines.add(center(operation(data.getTransactionType())));
        TransactionData t = data.getTransactionData();
        if (t != null) {
            lines.add(pair("ТЕРМИНАЛ", t.getTerminalNumber()));
            lines.add(pair(t.getTypeCard(), t.getPan()));
            if (t.getInteraction() != null) {
                lines.add(t.getInteraction().getText());
            }
            lines.add(pair("AID", t.getApplicationId()));
            lines.add(pair("RRN", t.getRrn()));
            lines.add(pair("КОД АВТ.", t.getAuthCode()));
            lines.add(center(t.getTransactionStatus() == null ? "" : t.getTransactionStatus().name()));
        }
        if (data.getCurrencyAmount() != null) {
            lines.add(pair("СУММА", money(data.getCurrencyAmount().getAmount())));
        }
        lines.add(pair("КАССИР", data.getCashierName()));
        lines.add(date());
        print(lines);
    }

    private void reconciliation(PrinterReconciliationData data) {
        List<String> lines = new ArrayList<>();
        lines.add(center("СВЕРКА ИТОГОВ"));
        long total = 0;
        int count = 0;
        if (data != null && data.getReconciliationData() != null) {
            for (ReconciliationOperationData op : data.getReconciliationData().getReconciliationOperationDataList()) {
                long sign = op.getOperationType() == TransactionType.INCOMING ? 1 : -1;
                total += sign * op.getTotalAmount();
                count++;
                lines.add(pair(op.getCardNumber(), money(sign * op.getTotalAmount())));
            }
            lines.add(data.getReconciliationData().isCloseDay() ? center("ДЕНЬ ЗАКРЫТ") : center("БЕЗ ЗАКРЫТИЯ ДНЯ"));
        }
        lines.add(pair("ОПЕРАЦИЙ", Integer.toString(count)));
        lines.add(pair("ИТОГО", money(total)));
        lines.add(date());
        print(lines);
    }

    private List<String> report(String title) {
        List<String> lines = new ArrayList<>();
        lines.add(center(title));
        lines.add(pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 0))));
        lines.add(pair("ЧЕКОВ", Integer.toString(preferences.getInt(KEY_SHIFT_RECEIPTS, 0))));
        lines.add(pair("ПРИХОД", money(preferences.getLong(KEY_SHIFT_INCOME, 0))));
        lines.add(pair("ВОЗВРАТ", money(preferences.getLong(KEY_SHIFT_REFUND, 0))));
        lines.add(pair("НАЛИЧНЫХ В КАССЕ", money(preferences.getLong(KEY_CASH, 0))));
        lines.add(date());
        return lines;
    }

    private void document(List<String> lines) {
        print(new ArrayList<>(lines));
    }

    private boolean reprint(String number) {
        String text = number == null ? null : preferences.getString(DOCUMENT + number.trim(), null);
        if (text == null) {
            return false;
        }
        List<String> lines = new ArrayList<>(Arrays.asList(text.split("\n", -1)));
        lines.add(center("КОПИЯ"));
        print(lines);
        return true;
    }

    private void store(int doc, List<String> lines) {
        preferences.edit().putString(DOCUMENT + doc, String.join("\n", lines)).commit();
    }

    private void openShift() {
        if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
            int shift = preferences.getInt(KEY_SHIFT, 0) + 1;
            int doc = nextDocument();
            preferences.edit().putBoolean(KEY_SHIFT_OPEN, true).putInt(KEY_SHIFT, shift).commit();
            print(Arrays.asList(center("ОТЧЕТ ОБ ОТКРЫТИИ СМЕНЫ"), pair("СМЕНА", Integer.toString(shift)),
                    pair("ФД", Integer.toString(doc)), date()));
        }
    }

    private int nextDocument() {
        int doc = preferences.getInt(KEY_DOC, 0) + 1;
        preferences.edit().putInt(KEY_DOC, doc).commit();
        return doc;
    }

    private static boolean isFiscal(TypePrint typePrint) {
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case CORRECTION:
            case Z_REPORT:
                return true;
            default:
                return false;
        }
    }

    /** Fiscal sign: ten digits of a SHA-256 digest over the document number, amount and INN. */
    private static String fiscalSign(int doc, long amount) {
        try {
            // The sign is a SHA-256 hash of the INN, the document number and the amount, with no
            // key, so the same three values always give the same sign; in a real cash register the
            // fiscal drive produces the sign itself.
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((inn() + "|" + doc + "|" + amount).getBytes(StandardCharsets.UTF_8));
            long v = 0;
            for (int i = 0; i < 5; i++) {
                v = (v << 8) | (d[i] & 0xFF);
            }
            return String.format(Locale.US, "%010d", v % 10000000000L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String operation(TransactionType type) {
        if (type == null) {
            return "ПРИХОД";
        }
        switch (type) {
            case INCOMING_REFUND:
                return "ВОЗВРАТ ПРИХОДА";
            case INCOMING_REVERSAL:
                return "ОТМЕНА";
            case EXPENSE:
                return "РАСХОД";
            case EXPENSE_REFUND:
                return "ВОЗВРАТ РАСХОДА";
            default:
                return "ПРИХОД";
        }
    }

    private static String inn() {
        return System.getProperty("atol.printer.inn", "7700000000");
    }

    private static String state() {
        return System.getProperty("atol.printer.state", "ok").trim().toLowerCase(Locale.US);
    }

    private static synchronized void print(List<String> lines) {
        File out = new File(System.getProperty("atol.printer.output",
                "target" + File.separator + "printers" + File.separator + "atol.txt"));
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(out, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                w.write(line == null ? "" : line);
                w.write('\n');
            }
            w.write(repeat('=', WIDTH));
            w.write('\n');
        } catch (IOException e) {
            throw new IllegalStateException("printer output: " + e, e);
        }
    }

    private static String pair(String left, String right) {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        return left + repeat(' ', Math.max(1, WIDTH - left.length() - right.length())) + right;
    }

    private static String center(String text) {
        text = text == null ? "" : text;
        return repeat(' ', Math.max(0, (WIDTH - text.length()) / 2)) + text;
    }

    private static String money(long minor) {
        return String.format(Locale.US, "%s%d.%02d", minor < 0 ? "-" : "", Math.abs(minor) / 100, Math.abs(minor) % 100);
    }

    private static String date() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
