/*
 * Stand-in for test.librarywrapper.ShtrihModule: the Shtrih-M Bluetooth fiscal printer. Only the
 * members the app calls. A plain device: the paired printers and the connection come from
 * settings, what it prints goes to a text file, and the receipt numbers, the last receipt and the
 * shift (open from the first receipt to the Z report) with its totals are kept in the app's shared
 * preferences. Results go to the callback receiver at once.
 *
 * Settings (system properties):
 *   shtrih.printer.devices  paired Bluetooth devices, comma separated (default "SHTRIH-NANO-F 0001")
 *   shtrih.printer.connect  ok (default) | fail: the printer does not answer
 *   shtrih.printer.output   the text file (default target/printers/shtrih.txt)
 *   shtrih.printer.state    ok (default) | paper-out
 */
package test.librarywrapper;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import test.librarywrapper.data.GoodsData;
import test.librarywrapper.data.ShtrihPrinterInputData;
import test.librarywrapper.enums.PrinterOperationType;
import test.librarywrapper.enums.TypePrint;

public class ShtrihModule {
    private static final int WIDTH = 32;
    private static final String KEY_PRINTER = "printer";
    private static final String KEY_RECEIPT = "receipt_number";
    private static final String KEY_SHIFT = "shift_number";
    private static final String KEY_SHIFT_OPEN = "shift_open";
    private static final String KEY_SHIFT_COUNT = "shift_count";
    private static final String KEY_SHIFT_TOTAL = "shift_total";
    private static final String KEY_LAST = "last_receipt";

    private final SharedPreferences preferences;
    private ShtrihPrinterCallbackReceiver receiver;
    private boolean connected;

    public ShtrihModule(Context context) {
        preferences = context.getSharedPreferences("SHTRIH_PRINTER", Context.MODE_PRIVATE);
    }

    public void setCallbackReceiver(ShtrihPrinterCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    /** Offers the paired Shtrih printers to choose from. */
    public void addPrinter() {
        List<String> devices = new ArrayList<>();
        for (String device : System.getProperty("shtrih.printer.devices", "SHTRIH-NANO-F 0001").split(",")) {
            if (!device.trim().isEmpty()) {
                devices.add(device.trim());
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

    public String isSavedPrinterName() {
        return preferences.getString(KEY_PRINTER, null);
    }

    public void clearSavedPrinterName() {
        preferences.edit().remove(KEY_PRINTER).commit();
        connected = false;
    }

    public void connectDevice() {
        if (isSavedPrinterName() == null) {
            receiver.onConnectionError("NO_PRINTER_SELECTED");
            return;
        }
        if ("fail".equalsIgnoreCase(System.getProperty("shtrih.printer.connect", "ok"))) {
            connected = false;
            receiver.onConnectionError("CONNECTION_FAILED");
            return;
        }
        connected = true;
        receiver.onConnected();
    }

    public void printFiscalCheck(ShtrihPrinterInputData data) {
        if (!ready(TypePrint.FISCAL_TRANSACTION)) {
            return;
        }
        if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
            preferences.edit().putBoolean(KEY_SHIFT_OPEN, true)
                    .putInt(KEY_SHIFT, preferences.getInt(KEY_SHIFT, 0) + 1).commit();
        }
        int number = preferences.getInt(KEY_RECEIPT, 0) + 1;
        List<String> lines = receipt(data, number);
        long total = total(data);
        long sign = data.getPrinterOperationType() == null || data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? 1 : -1;
        preferences.edit().putInt(KEY_RECEIPT, number)
                .putInt(KEY_SHIFT_COUNT, preferences.getInt(KEY_SHIFT_COUNT, 0) + 1)
                .putLong(KEY_SHIFT_TOTAL, preferences.getLong(KEY_SHIFT_TOTAL, 0) + sign * total)
                .putString(KEY_LAST, String.join("\n", lines))
                .commit();
        print(lines);
        receiver.onCompletePrinting(TypePrint.FISCAL_TRANSACTION);
    }

    /** Prints the receipt again from the data given, marked as a copy. */
    public void printRepeatedCheck(ShtrihPrinterInputData data) {
        if (!ready(TypePrint.REPEAT_TRANSACTION)) {
            return;
        }
        int number = preferences.getInt(KEY_RECEIPT, 0);
        if (data.getReceiptInformation() != null && data.getReceiptInformation().getCheckNumber() != null) {
            number = Integer.parseInt(data.getReceiptInformation().getCheckNumber());
        }
        List<String> lines = receipt(data, number);
        lines.add(center("КОПИЯ"));
        print(lines);
        receiver.onCompletePrinting(TypePrint.REPEAT_TRANSACTION);
    }

    public void printReportX() {
        if (!ready(TypePrint.X_REPORT)) {
            return;
        }
        print(report("X-ОТЧЕТ"));
        receiver.onCompletePrinting(TypePrint.X_REPORT);
    }

    public void printReportZ() {
        if (!ready(TypePrint.Z_REPORT)) {
            return;
        }
        if (!preferences.getBoolean(KEY_SHIFT_OPEN, false)) {
            receiver.onReportAlreadyClosed();
            return;
        }
        print(report("Z-ОТЧЕТ"));
        preferences.edit().putBoolean(KEY_SHIFT_OPEN, false).putInt(KEY_SHIFT_COUNT, 0)
                .putLong(KEY_SHIFT_TOTAL, 0).commit();
        receiver.onReportPrintingZ();
    }

    private boolean ready(TypePrint typePrint) {
        if (!connected) {
            receiver.onErrorPrinting(typePrint, "NOT_CONNECTED");
            return false;
        }
        if ("paper-out".equalsIgnoreCase(System.getProperty("shtrih.printer.state", "ok"))) {
            receiver.onErrorPrinting(typePrint, "OUT_OF_PAPER");
            return false;
        }
        return true;
    }

    private List<String> receipt(ShtrihPrinterInputData data, int number) {
        List<String> lines = new ArrayList<>();
        lines.add(center("КАССОВЫЙ ЧЕК"));
        lines.add(center(operation(data.getPrinterOperationType())));
        lines.add(pair("ЧЕК", Integer.toString(number)));
        lines.add(pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 0))));
        if (data.getGoodsData() != null) {
            for (GoodsData goods : data.getGoodsData()) {
                long price = Math.round(goods.getPrice() * 100);
                lines.add(goods.getName());
                lines.add(pair("  " + goods.getQuantity() + " x " + money(price), money(price * goods.getQuantity())));
            }
        }
        long total = total(data);
        lines.add(pair("ИТОГ", money(total)));
        lines.add(pair(data.isCash() ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", money(total)));
        if (data.getComment() != null) {
            lines.add(data.getComment());
        }
        lines.add(new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date()));
        return lines;
    }

    private List<String> report(String title) {
        return new ArrayList<>(Arrays.asList(center(title),
                pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 0))),
                pair("ЧЕКОВ", Integer.toString(preferences.getInt(KEY_SHIFT_COUNT, 0))),
                pair("ИТОГ", money(preferences.getLong(KEY_SHIFT_TOTAL, 0))),
                new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date())));
    }

    private static long total(ShtrihPrinterInputData data) {
        long total = 0;
        if (data.getGoodsData() != null) {
            for (GoodsData goods : data.getGoodsData()) {
                total += Math.round(goods.getPrice() * 100) * goods.getQuantity();
            }
        }
        return total;
    }

    private static String operation(PrinterOperationType type) {
        if (type == PrinterOperationType.REFUND) {
            return "ВОЗВРАТ ПРИХОДА";
        }
        if (type == PrinterOperationType.REVERSAL) {
            return "ОТМЕНА";
        }
        return "ПРИХОД";
    }

    private static synchronized void print(List<String> lines) {
        File out = new File(System.getProperty("shtrih.printer.output",
                "target" + File.separator + "printers" + File.separator + "shtrih.txt"));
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

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
