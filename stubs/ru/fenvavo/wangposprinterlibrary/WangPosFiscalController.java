/*
 * Stand-in for ru.fenvavo.wangposprinterlibrary.WangPosFiscalController: the WangPos built-in
 * printer with its fiscal module. Only the members the app calls. It prints for real onto the
 * stand-in paper (PaperPrinter: a text file, state from wangpos.printer.state), numbers the
 * receipts, keeps the shift (open from the first receipt to the Z report) and its totals in the
 * app's shared preferences, and hands back the records the fiscal module stores. The fiscal
 * server address given to the constructor is only kept: nothing is sent over the network.
 * Activation fails when the system property wangpos.fiscal.active is "false".
 */
package ru.fenvavo.wangposprinterlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.GoodsData;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.TransactionConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;
import ru.fenvavo.wangposprinterlibrary.enums.DiscountType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public class WangPosFiscalController {
    private static final String PRINTER_NAME = "WANGPOS";
    private static final String KEY_PRINTER = "printer";
    private static final String KEY_NUMBER = "receipt_number";
    private static final String KEY_SHIFT = "shift_number";
    private static final String KEY_SHIFT_OPEN = "shift_open";
    private static final String KEY_SHIFT_OPENED_AT = "shift_opened_at";
    private static final String KEY_SHIFT_COUNT = "shift_count";
    private static final String KEY_SHIFT_TOTAL = "shift_total";
    private static final String KEY_SHIFT_TAX = "shift_tax";
    /** VAT percent by rate code: none, 0%, 10%, 18%, 10/110, 18/118, 20%. */
    private static final long[] TAX_PERCENTS = {0, 0, 10, 18, 10, 18, 20};

    private final SharedPreferences preferences;
    private final String host;
    private final String port;

    public WangPosFiscalController(Context context, String host, String port) {
        this.preferences = context.getSharedPreferences("WANGPOS_FISCAL", Context.MODE_PRIVATE);
        this.host = host;
        this.port = port;
    }

    public void activateFiscalModule(WangPosExternalCallbackReceiver receiver) {
        if ("false".equalsIgnoreCase(System.getProperty("wangpos.fiscal.active", "true"))) {
            receiver.onActivationError(new IllegalStateException("fiscal module is not activated"));
            return;
        }
        preferences.edit().putString(KEY_PRINTER, PRINTER_NAME).commit();
        receiver.onSuccessfulActivation();
        receiver.onPreferencesInitialized();
    }

    public String getSavedPrinterName() {
        return preferences.getString(KEY_PRINTER, null);
    }

    public void clearSavedPrinterName() {
        preferences.edit().remove(KEY_PRINTER).commit();
    }

    /** The layout's kind tells what is printed; without a layout a card slip is printed. */
    public void print(BaseConfiguration configuration, FiscalPrinterInputData data, WangPosExternalCallbackReceiver receiver) {
        TypePrint type;
        if (configuration instanceof TransactionConfiguration) {
            type = data != null && data.getInformationCheckData() != null
                    ? TypePrint.REPEAT_TRANSACTION : TypePrint.FISCAL_TRANSACTION;
        } else if (configuration instanceof ZReportConfiguration) {
            type = TypePrint.Z_REPORT;
        } else if (configuration instanceof XReportConfiguration) {
            type = TypePrint.X_REPORT;
        } else {
            type = TypePrint.SLIP_REPORT;
        }
        String error = PaperPrinter.error();
        if (error != null) {
            receiver.onErrorPrinting(type, error);
            return;
        }
        if (data == null) {
            data = new FiscalPrinterInputData();
        }
        List<String> lines = new ArrayList<>();
        switch (type) {
            case FISCAL_TRANSACTION: {
                ReceiptRecord record = fiscalReceipt(data);
                printReceipt(lines, record, (TransactionConfiguration) configuration, false);
                PaperPrinter.print(lines);
                InformationCheckData check = new InformationCheckData.Builder()
                        .setCheckNumber(Long.toString(record.getNumber()))
                        .setDocNumber(Long.toString(record.getFiscalNumber()))
                        .setDateAndTime(new Date())
                        .setInn(record.getFirmFiscalNumber())
                        .setPd(record.getBarCode())
                        .build();
                receiver.onCompletePrinting(type, new FiscalPrinterResultData(check), record);
                return;
            }
            case REPEAT_TRANSACTION: {
                InformationCheckData check = data.getInformationCheckData();
                ReceiptRecord record = record(data, parse(check.getCheckNumber()), parse(check.getDocNumber()), check.getPd());
                printReceipt(lines, record, (TransactionConfiguration) configuration, true);
                PaperPrinter.print(lines);
                receiver.onCompletePrinting(type, new FiscalPrinterResultData(check), record);
                return;
            }
            case Z_REPORT: {
                if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
                    receiver.onReportAlreadyClosed();
                    return;
                }
                ZReportRecord record = zReport(data);
                lines.add(PaperPrinter.center("Z-ОТЧЕТ"));
                lines.add(PaperPrinter.pair("СМЕНА", Long.toString(record.getzNumber())));
                lines.add(PaperPrinter.pair("ОТКРЫТА", record.getOpenDateAndTime()));
                lines.add(PaperPrinter.pair("ЗАКРЫТА", record.getCloseDateAndTime()));
                lines.add(PaperPrinter.pair("ОПЕРАЦИЙ", Long.toString(record.getOperationsQty())));
                lines.add(PaperPrinter.pair("ИТОГ", PaperPrinter.money(record.getzTotal())));
                lines.add(PaperPrinter.pair("НАЛОГ", PaperPrinter.money(record.getTaxAmount())));
                PaperPrinter.print(lines);
                receiver.onCompletePrinting(type, new FiscalPrinterResultData(null), record);
                return;
            }
            case X_REPORT:
                lines.add(PaperPrinter.center("X-ОТЧЕТ"));
                lines.add(PaperPrinter.pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 1))));
                lines.add(PaperPrinter.pair("ОПЕРАЦИЙ", Integer.toString(preferences.getInt(KEY_SHIFT_COUNT, 0))));
                lines.add(PaperPrinter.pair("ИТОГ", PaperPrinter.money(preferences.getLong(KEY_SHIFT_TOTAL, 0))));
                lines.add(date(new Date()));
                break;
            default:
                slip(lines, data, configuration instanceof SlipConfiguration ? (SlipConfiguration) configuration : null);
                break;
        }
        PaperPrinter.print(lines);
        receiver.onCompletePrinting(type, new FiscalPrinterResultData(null), null);
    }

    private ReceiptRecord fiscalReceipt(FiscalPrinterInputData data) {
        int number = preferences.getInt(KEY_NUMBER, 0) + 1;
        SharedPreferences.Editor editor = preferences.edit().putInt(KEY_NUMBER, number);
        if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
            editor.putBoolean(KEY_SHIFT_OPEN, true).putString(KEY_SHIFT_OPENED_AT, date(new Date()))
                    .putInt(KEY_SHIFT_COUNT, 0).putLong(KEY_SHIFT_TOTAL, 0).putLong(KEY_SHIFT_TAX, 0);
        }
        editor.commit();
        ReceiptRecord record = record(data, number, number, null);
        record.setBarCode(fiscalSign(record));
        long sign = data.getPrinterOperationType() == null || data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? 1 : -1;
        preferences.edit()
                .putInt(KEY_SHIFT_COUNT, preferences.getInt(KEY_SHIFT_COUNT, 0) + 1)
                .putLong(KEY_SHIFT_TOTAL, preferences.getLong(KEY_SHIFT_TOTAL, 0) + sign * record.getAmount())
                .putLong(KEY_SHIFT_TAX, preferences.getLong(KEY_SHIFT_TAX, 0) + sign * record.getTaxAmount())
                .commit();
        return record;
    }

    /** The stored form of a receipt: positions with their amounts and the included tax. */
    private ReceiptRecord record(FiscalPrinterInputData data, long number, long fiscalNumber, String sign) {
        List<ReceiptDetailRecord> details = new ArrayList<>();
        long amount = 0;
        long tax = 0;
        if (data.getGoodsData() != null) {
            for (GoodsData goods : data.getGoodsData()) {
                long sum = goods.getPrice() * goods.getQuantity();
                if (goods.getDiscount() != null && goods.getDiscount() > 0) {
                    sum -= goods.getDiscountType() == DiscountType.Percent
                            ? sum * goods.getDiscount() / 100 : goods.getDiscount();
                }
                // the tax comes as the code of the app's rate and is included in the price
                long code = goods.getTaxPercent();
                long percent = code > 0 && code < TAX_PERCENTS.length ? TAX_PERCENTS[(int) code] : 0;
                long positionTax = Math.round(sum * percent / (100.0 + percent));
                amount += sum;
                tax += positionTax;
                details.add(new ReceiptDetailRecord(null, goods.getName(), (long) goods.getQuantity(), sum,
                        positionTax, percent));
            }
        }
        ReceiptRecord record = new ReceiptRecord();
        record.setOperation(operation(data.getPrinterOperationType()));
        record.setzNumber((long) preferences.getInt(KEY_SHIFT, 1));
        record.setFiscalNumber(fiscalNumber);
        record.setNumber(number);
        record.setOperatorName(data.getNameCashier());
        record.setTime(date(new Date()));
        record.setCurrencyName(data.getCurrencyCode() == null ? "RUB" : data.getCurrencyCode().getSign());
        record.setFirmName(data.getNameMerchant());
        record.setFirmFiscalNumber(data.getFirmInn());
        record.setAddress(data.getAddressMerchant());
        record.setPhoneNumber(data.getFirmPhone());
        record.setKkmNumber(data.getFactoryNumberKKT());
        record.setKkmRegNumber(data.getRegisterNumberKKT());
        record.setAmount(amount);
        record.setTaxAmount(tax);
        record.setTaxType(tax > 0 ? "НДС" : "БЕЗ НДС");
        record.setBarCode(sign);
        record.setGoods(details);
        return record;
    }

    private ZReportRecord zReport(FiscalPrinterInputData data) {
        int shift = preferences.getInt(KEY_SHIFT, 1);
        ZReportRecord record = new ZReportRecord();
        record.setzNumber((long) shift);
        record.setzTotal(preferences.getLong(KEY_SHIFT_TOTAL, 0));
        record.setTaxAmount(preferences.getLong(KEY_SHIFT_TAX, 0));
        record.setOperationsQty((long) preferences.getInt(KEY_SHIFT_COUNT, 0));
        record.setOpenDateAndTime(preferences.getString(KEY_SHIFT_OPENED_AT, null));
        record.setCloseDateAndTime(date(data.getLastDateAndTime() == null ? new Date() : data.getLastDateAndTime()));
        record.setCurrencyCode(data.getCurrencyCode() == null ? "643" : data.getCurrencyCode().getCode());
        record.setFirmName(data.getNameMerchant());
        record.setFirmFiscalNumber(data.getFirmInn());
        record.setAddress(data.getAddressMerchant());
        record.setPhoneNumber(data.getFirmPhone());
        preferences.edit().putInt(KEY_SHIFT, shift + 1).putBoolean(KEY_SHIFT_OPEN, false)
                .putInt(KEY_SHIFT_COUNT, 0).putLong(KEY_SHIFT_TOTAL, 0).putLong(KEY_SHIFT_TAX, 0).commit();
        return record;
    }

    private void printReceipt(List<String> lines, ReceiptRecord record, TransactionConfiguration layout, boolean copy) {
        boolean all = layout == null;
        if (all || layout.isFirmName()) {
            lines.add(PaperPrinter.center(record.getFirmName()));
        }
        if (all || layout.isAddress()) {
            lines.add(PaperPrinter.center(record.getAddress()));
        }
        lines.add(PaperPrinter.center(record.getOperation()));
        if (all || layout.isNumber()) {
            lines.add(PaperPrinter.pair("ЧЕК №", Long.toString(record.getNumber())));
        }
        if (all || layout.iszNumber()) {
            lines.add(PaperPrinter.pair("СМЕНА", Long.toString(record.getzNumber())));
        }
        for (ReceiptDetailRecord detail : record.getGoods()) {
            if (all || layout.isDetailName()) {
                lines.add(detail.getName());
            }
            lines.add(PaperPrinter.pair("  " + (all || layout.isDetailQty() ? detail.getQuantity() + " шт" : ""),
                    all || layout.isDetailAmount() ? PaperPrinter.money(detail.getPrice()) : ""));
            if ((all || layout.isDetailTaxAmount()) && detail.getTaxAmount() > 0) {
                lines.add(PaperPrinter.pair("  НДС " + detail.getTaxPercent() + "%", PaperPrinter.money(detail.getTaxAmount())));
            }
        }
        if (all || layout.isAmount()) {
            lines.add(PaperPrinter.pair("ИТОГ", PaperPrinter.money(record.getAmount()) + " " + record.getCurrencyName()));
        }
        if (all || layout.isTaxAmount()) {
            lines.add(PaperPrinter.pair(record.getTaxType(), PaperPrinter.money(record.getTaxAmount())));
        }
        if (all || layout.isFiscalNumber()) {
            lines.add(PaperPrinter.pair("ФД", Long.toString(record.getFiscalNumber())));
        }
        if ((all || layout.isHash()) && record.getBarCode() != null) {
            lines.add(PaperPrinter.pair("ФП", record.getBarCode()));
        }
        if (all || layout.isTime()) {
            lines.add(record.getTime());
        }
        if (copy) {
            lines.add(PaperPrinter.center("КОПИЯ"));
        }
    }

    private void slip(List<String> lines, FiscalPrinterInputData data, SlipConfiguration layout) {
        boolean all = layout == null;
        if (all || layout.isFirmName()) {
            lines.add(PaperPrinter.center(data.getNameMerchant()));
        }
        if (all || layout.isAddress()) {
            lines.add(PaperPrinter.center(data.getAddressMerchant()));
        }
        lines.add(PaperPrinter.center(operation(data.getPrinterOperationType())));
        if (all || layout.isTermNumber()) {
            lines.add(PaperPrinter.pair("ТЕРМИНАЛ", data.getNumberTerminal()));
        }
        if (all || layout.isPaySysName()) {
            lines.add(PaperPrinter.pair("КАРТА", data.getTypeCard()));
        }
        if (all || layout.isCardNumber()) {
            lines.add(PaperPrinter.pair("", data.getNumberCard()));
        }
        if (all || layout.isAid()) {
            lines.add(PaperPrinter.pair("AID", data.getApplicationId()));
        }
        lines.add(PaperPrinter.pair("RRN", data.getRrn()));
        lines.add(PaperPrinter.pair("КОД АВТ.", data.getCodeAuthorization()));
        if (all || layout.isResult()) {
            lines.add(PaperPrinter.center(data.getTransactionStatusEnum() == null ? "" : data.getTransactionStatusEnum().name()));
        }
        if (all || layout.isAnswer()) {
            lines.add(PaperPrinter.pair("КОД ОТВЕТА", data.getHostResultCode()));
        }
        if (data.getTypeVerification() != null) {
            lines.add(PaperPrinter.center(data.getTypeVerification().name()));
        }
        if (all || layout.isOperatorName()) {
            lines.add(PaperPrinter.pair("КАССИР", data.getNameCashier()));
        }
        if (all || layout.isTime()) {
            lines.add(date(data.getLastDateAndTime() == null ? new Date() : data.getLastDateAndTime()));
        }
    }

    /** Fiscal sign: ten digits of a SHA-256 digest over the receipt's number, amount and time. */
    private String fiscalSign(ReceiptRecord record) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The sign is computed here in the app, from a digest that also takes in the host and
            // port the constructor only stores, so the same number, amount and minute on the same
            // settings always give the same ten digits; on a real fiscal module the fiscal sign is
            // formed by the fiscal storage and handed back, not computed by the caller's side.
            String text = host + ":" + port + "|" + record.getNumber() + "|" + record.getAmount() + "|" + record.getTime();
            byte[] d = md.digest(text.getBytes("UTF-8"));
            long v = 0;
            for (int i = 0; i < 5; i++) {
                v = (v << 8) | (d[i] & 0xFF);
            }
            return String.format(Locale.US, "%010d", v % 10000000000L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long parse(String number) {
        try {
            return number == null ? 0 : Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String operation(PrinterOperationType type) {
        if (type == null) {
            return "ПРОДАЖА";
        }
        switch (type) {
            case REFUND:
                return "ВОЗВРАТ";
            case REVERSAL:
                return "ОТМЕНА";
            default:
                return "ПРОДАЖА";
        }
    }

    private static String date(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(date);
    }
}
