/*
 * Persists printer settings and counters in one SharedPreferences file. It stores the saved
 * printer name, the font path, the hash of the loaded font, integer counters under caller-supplied
 * keys, and the last fiscal receipt data as Gson JSON. AisinoPrinterManager delegates to these
 * methods, and its slip and fiscal helpers pass their own counter keys and starting values. Every
 * write goes through an editor committed with apply().
 */
package ru.fenvavo.aisinoprinterlib.registration;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ru.fenvavo.aisinoprinterlib.dto.operations.LastFiscalReceiptData;

public class AisinoPreferences {

    private SharedPreferences preferences;

    private final String OPERATION_NUMBER = "operation_number";
    private final String FISCAL_NUMBER = "fiscal_number";
    private final String FONT_PATH = "font_name";
    private final String LOADED_FONT_KEY = "loaded_font";
    private final String LAST_FISCAL_RECEIPT_KEY = "last_fiscal_receipt";

    public AisinoPreferences(Context context) {
        if (preferences == null) {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            preferences = context.getSharedPreferences("AISINO_PREFERENCES", 0);
        }
    }

    public void saveNamePrinter(String nameSavePrinter) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Storing null removes the key, so clearNamePrinter makes loadNamePrinter return null
            // again.
            editor.putString("AISINO_NAME_SAVED_PRINTER", nameSavePrinter);
            editor.apply();
        }
    }

    public String loadNamePrinter() {
        if (preferences != null) {
            return preferences.getString("AISINO_NAME_SAVED_PRINTER", null);
        } else {
            return null;
        }
    }

    public void saveFontPath(String fontName) {
        addStringPreference(FONT_PATH, fontName);
    }

    public String getFontPath() {
        return preferences.getString(FONT_PATH, null);
    }

    /**
     * initValue is returned but not stored when the key is absent.
     */
    public int getReceiptNumber(String receiptNumberType, int initValue) {
        return preferences.getInt(receiptNumberType, initValue);
    }

    public void setReceiptNumber(String receiptNumberType, int receiptNumber) {
        addIntegerPreference(receiptNumberType, receiptNumber);
    }

    /**
     * Reads, increments, then writes. With no stored value and initValue 1 this stores and returns
     * 2; calling again returns 3.
     */
    public int increaseOperationNumber(String receiptNumberKey, int initValue) {
        int currentValue = getReceiptNumber(receiptNumberKey, initValue);
        currentValue++;
        setReceiptNumber(receiptNumberKey, currentValue);
        return currentValue;
    }

    public void resetReceiptNumber(String receiptNumberType, int receiptNumber) {
        setReceiptNumber(receiptNumberType, receiptNumber);
    }

    public void saveLoadedFontHash(String fontHash) {
        addStringPreference(LOADED_FONT_KEY, fontHash);
    }

    public String getLoadedFontHash() {
        return preferences.getString(LOADED_FONT_KEY, null);
    }

    public void saveLastFiscalReceiptData(LastFiscalReceiptData lastFiscalReceiptData) {
        addObjectToPreferences(LAST_FISCAL_RECEIPT_KEY, lastFiscalReceiptData);
    }

    public LastFiscalReceiptData getLastFiscalReceiptData() {
        return getObjectFromPreferences(LAST_FISCAL_RECEIPT_KEY, LastFiscalReceiptData.class);
    }

    private void addStringPreference(String preferenceName, String preferenceValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceName, preferenceValue);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after a write sees the new value.
        editor.apply();
    }

    private void addIntegerPreference(String preferenceName, int preferenceValue) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preferenceName, preferenceValue);
        editor.apply();
    }

    private void addObjectToPreferences(String preferenceName, Object preferenceValue) {
        Gson gson = new Gson();
        // A null object serializes to the text null, which reads back as null, so clearing the
        // last receipt works through this path.
        String jsonObject = gson.toJson(preferenceValue);
        addStringPreference(preferenceName, jsonObject);
    }

    /**
     * Returns null when the key is absent or the stored text cannot be parsed into tClass; parse
     * exceptions are swallowed.
     */
    private <T> T getObjectFromPreferences(String preferenceName, Class<T> tClass) {
        String object = preferences.getString(preferenceName, null);
        T result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(object, tClass);
        } catch (Exception ignored) {}
        return result;
    }
}
