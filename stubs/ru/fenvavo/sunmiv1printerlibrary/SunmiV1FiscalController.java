/*
 * Stand-in for ru.fenvavo.sunmiv1printerlibrary.SunmiV1FiscalController: the Sunmi V1 built-in
 * printer used as a receipt printer. Only the members the app calls. It prints for real onto the
 * stand-in paper (PaperPrinter: a text file, its state from sunmi.printer.state) and keeps its
 * receipt counter and shift totals in the app's shared preferences, as the library does; results
 * go to the callback receiver at once.
 */
package ru.fenvavo.sunmiv1printerlibrary;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterInputData;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterOperationType;
import ru.fenvavo.sunmiv1printerlibrary.enums.PrinterSeries;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public class SunmiV1FiscalController {
    private static final String PRINTER_NAME = "SUNMI_V1";
    private static final String KEY_PRINTER = "printer";
    private static final String KEY_CHECK = "check_number";
    private static final String KEY_SHIFT_COUNT = "shift_count";
    private static final String KEY_SHIFT_SUM = "shift_sum";
    private static final String KEY_SHIFT = "shift_number";

    private final SharedPreferences preferences;
    private SunmiV1ExternalCallbackReceiver receiver;

    public SunmiV1FiscalController(Context context) {
        preferences = context.getSharedPreferences("SUNMI_V1_PRINTER", Context.MODE_PRIVATE);
    }

    public void setSunmiV1ExternalCallbackReceiver(SunmiV1ExternalCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    /** Keeps a saved printer unless newSettings asks to set it again. */
    public void initPreferences(boolean newSettings, PrinterSeries series) {
        if (newSettings || getSavedPrinter() == null) {
            preferences.edit().putString(KEY_PRINTER, PRINTER_NAME).commit();
        }
        if (receiver != null) {
            receiver.onInitializationPreferences();
        }
    }

    public String getSavedPrinter() {
        return preferences.getString(KEY_PRINTER, null);
    }

    public void clearSavedPrinter() {
        preferences.edit().remove(KEY_PRINTER).commit();
    }

    public void print(TypePrint typePrint, FiscalPrinterInputData data) {
        String error = PaperPrinter.error();
        if (error != null) {
            if (receiver != null) {
                receiver.onErrorPrinting(typePrint, error);
            }
            return;
        }
        InformationCheckData check = null;
        List<String> lines = new ArrayList<>();
        switch (typePrint) {
            case FISCAL_TRANSACTION: {
                int number = preferences.getInt(KEY_CHECK, 0) + 1;
                long total = receipt(lines, data, number, false);
                preferences.edit().putInt(KEY_CHECK, number)
                        .putInt(KEY_SHIFT_COUNT, preferences.getInt(KEY_SHIFT_COUNT, 0) + 1)
                        .putLong(KEY_SHIFT_SUM, preferences.getLong(KEY_SHIFT_SUM, 0)
                                + (data.getPrinterOperationType() == PrinterOperationType.PAYMENT ? total : -total))
                        .commit();
                check = new InformationCheckData.Builder()
                        .setCheckNumber(Integer.toString(number))
                        .setDocNumber(Integer.toString(number))
                        .setDateAndTime(new Date())
                        .build();
                break;
            }
            case REPEAT_TRANSACTION: {
                InformationCheckData original = data.getInformationCheckData();
                int number = original != null && original.getCheckNumber() != null
                        ? Integer.parseInt(original.getCheckNumber()) : preferences.getInt(KEY_CHECK, 0);
                receipt(lines, data, number, true);
                check = original;
                break;
            }
            case SLIP_REPORT:
                slip(lines, data);
                break;
            case X_REPORT:
                report(lines, "X-ОТЧЕТ");
                break;
            case Z_REPORT:
                report(lines, "Z-ОТЧЕТ");
                preferences.edit().putInt(KEY_SHIFT, preferences.getInt(KEY_SHIFT, 1) + 1)
                        .putInt(KEY_SHIFT_COUNT, 0).putLong(KEY_SHIFT_SUM, 0).commit();
                break;
            default:
                break;
        }
        PaperPrinter.print(lines);
        if (receiver != null) {
            receiver.onCompletePrinting(typePrint, new FiscalPrinterResultData(check));
        }
    }

    /** Prints a receipt and returns its total in minor units. */
    private long receipt(List<String> lines, FiscalPrinterInputData data, int number, boolean copy) {
        header(lines, data);
        lines.add(PaperPrinter.center(operation(data.getPrinterOperationType())));
        lines.add(PaperPrinter.pair("ЧЕК №", Integer.toString(number)));
        long total = 0;
        if (data.getGoodsData() != null) {
            for (GoodsData goods : data.getGoodsData()) {
                long price = Math.round((goods.getPrice() == null ? 0 : goods.getPrice()) * 100);
                long sum = price * goods.getQuantity();
                total += sum;
                lines.add(goods.getName());
                lines.add(PaperPrinter.pair("  " + goods.getQuantity() + " x " + money(price), money(sum)));
                lines.add("  НДС " + goods.getVat() + "%");
            }
        }
        lines.add(PaperPrinter.pair("ИТОГ", money(total)));
        lines.add(PaperPrinter.pair(Boolean.TRUE.equals(data.getCash()) ? "НАЛИЧНЫМИ" : "БЕЗНАЛИЧНЫМИ", money(total)));
        lines.add(date(new Date()));
        if (copy) {
            lines.add(PaperPrinter.center("КОПИЯ"));
        }
        return total;
    }

    private void slip(List<String> lines, FiscalPrinterInputData data) {
        header(lines, data);
        lines.add(PaperPrinter.center(operation(data.getPrinterOperationType())));
        lines.add(PaperPrinter.pair("ТЕРМИНАЛ", data.getNumberTerminal()));
        lines.add(PaperPrinter.pair("КАРТА", data.getTypeCard()));
        lines.add(PaperPrinter.pair("", data.getNumberCard()));
        if (data.getNameClient() != null) {
            lines.add(data.getNameClient());
        }
        lines.add(PaperPrinter.pair("КОД АВТ.", data.getCodeAutorization()));
        lines.add(PaperPrinter.pair("ВАЛЮТА", data.getCurrencyCode() == null ? null : data.getCurrencyCode().getSign()));
        lines.add(PaperPrinter.center(data.getTransactionStatusEnum() == null ? "" : data.getTransactionStatusEnum().name()));
        if (data.getTypeVerification() != null) {
            lines.add(PaperPrinter.center(data.getTypeVerification().name()));
        }
        lines.add(date(data.getLastDateAndTime() == null ? new Date() : data.getLastDateAndTime()));
    }

    private void report(List<String> lines, String title) {
        lines.add(PaperPrinter.center(title));
        lines.add(PaperPrinter.pair("СМЕНА", Integer.toString(preferences.getInt(KEY_SHIFT, 1))));
        lines.add(PaperPrinter.pair("ЧЕКОВ", Integer.toString(preferences.getInt(KEY_SHIFT_COUNT, 0))));
        lines.add(PaperPrinter.pair("СУММА", money(preferences.getLong(KEY_SHIFT_SUM, 0))));
        lines.add(date(new Date()));
    }

    private void header(List<String> lines, FiscalPrinterInputData data) {
        if (data.getNameMerchant() != null && !data.getNameMerchant().isEmpty()) {
            lines.add(PaperPrinter.center(data.getNameMerchant()));
        }
        if (data.getAdressMerchant() != null && !data.getAdressMerchant().isEmpty()) {
            lines.add(PaperPrinter.center(data.getAdressMerchant()));
        }
    }

    private static String operation(PrinterOperationType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case REFUND:
                return "ВОЗВРАТ";
            case REVERSAL:
                return "ОТМЕНА";
            default:
                return "ОПЛАТА";
        }
    }

    private static String money(long minor) {
        return String.format(Locale.US, "%d.%02d", minor / 100, Math.abs(minor % 100));
    }

    private static String date(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(date);
    }
}
