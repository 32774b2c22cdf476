/*
 * Stand-in for the Qt fiscal core's settings provider: the content provider of the fiscal core (the
 * other program on the device, not in this tree) with authority ru.fenvavo.provider.assets.set,
 * from which SetDbResolver reads the active firm, its departments, receipt sets and slip sets.
 * A plain provider over an in-memory SQLite database with the tables and columns of SetDbContract
 * that SetDbResolver queries (firm, depart, receiptset, slipset); it answers query() for each
 * table's list URI and its by-id URI (.../table/ID), with the caller's selection and arguments.
 *
 * Setting (system property):
 *   fiscalcore.sets  a JSON file read at onCreate: {"firm":[{column: value,...}], "depart":[...],
 *                    "receiptset":[...], "slipset":[...]}, keys the tables' and columns' names
 *                    (see examples/fiscalcore-sets.json). Without it the tables are empty, as in a
 *                    core that has no settings yet.
 */
package ru.fenvavo.fiscalcore.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ru.fenvavo.mpos.service.model.SetDbContract;

public class SetDbProviderStandIn extends ContentProvider {

    /** The tables SetDbResolver reads: name, columns (the first is the row id), sort order. */
    private static final String[][] TABLES = {
            table(SetDbContract.Firm.TABLE_NAME, SetDbContract.Firm.DEFAULT_SORT_ORDER, SetDbContract.Firm.DEFAULT_PROJECTION),
            table(SetDbContract.Department.TABLE_NAME, SetDbContract.Department.DEFAULT_SORT_ORDER, SetDbContract.Department.DEFAULT_PROJECTION),
            table(SetDbContract.ReceiptSet.TABLE_NAME, SetDbContract.ReceiptSet.DEFAULT_SORT_ORDER, SetDbContract.ReceiptSet.DEFAULT_PROJECTION),
            table(SetDbContract.SlipSet.TABLE_NAME, SetDbContract.SlipSet.DEFAULT_SORT_ORDER, SetDbContract.SlipSet.DEFAULT_PROJECTION),
    };

    /** Columns the resolver reads as text; the others (ids, flags, numbers) are integers. */
    private static final Set<String> TEXT_COLUMNS = new HashSet<>(Arrays.asList(
            SetDbContract.Firm.FIRM_NAME, SetDbContract.Firm.FIRM_FISCAL_NUMBER,
            SetDbContract.Firm.FIRM_FISCAL_NUMBER_2, SetDbContract.Firm.FIRM_ADDRESS,
            SetDbContract.Firm.FIRM_PHONE, SetDbContract.Firm.FIRM_PHONE_2, SetDbContract.Firm.FIRM_TAX_TYPE,
            SetDbContract.Firm.FIRM_RECEIPT_HEADER_1, SetDbContract.Firm.FIRM_RECEIPT_HEADER_2,
            SetDbContract.Firm.FIRM_RECEIPT_HEADER_3, SetDbContract.Firm.FIRM_RECEIPT_FOOTER_1,
            SetDbContract.Firm.FIRM_RECEIPT_FOOTER_2, SetDbContract.Firm.FIRM_RECEIPT_FOOTER_3,
            SetDbContract.Firm.FIRM_FIS_STORE_IP, SetDbContract.Department.DEPART_NAME,
            SetDbContract.ReceiptSet.RECEIPT_OPERATION, SetDbContract.SlipSet.SLIP_OPERATION));

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase database;

    private static String[] table(String name, String sortOrder, String[] columns) {
        String[] table = new String[columns.length + 2];
        table[0] = name;
        table[1] = sortOrder;
        System.arraycopy(columns, 0, table, 2, columns.length);
        return table;
    }

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        for (int i = 0; i < TABLES.length; i++) {
            String[] table = TABLES[i];
            StringBuilder create = new StringBuilder("CREATE TABLE ").append(table[0]).append(" (")
                    .append(table[2]).append(" INTEGER PRIMARY KEY");
            for (int c = 3; c < table.length; c++) {
                create.append(", ").append(table[c]).append(TEXT_COLUMNS.contains(table[c]) ? " TEXT" : " INTEGER");
            }
            database.execSQL(create.append(")").toString());
            matcher.addURI(SetDbContract.AUTHORITY, table[0], 2 * i);
            matcher.addURI(SetDbContract.AUTHORITY, table[0] + "/#", 2 * i + 1);
        }
        String file = System.getProperty("fiscalcore.sets", "");
        if (!file.isEmpty()) {
            load(file);
        }
        return true;
    }

    /** Each object of a table's array is one row; values are bound as parameters by insert. */
    private void load(String file) {
        JsonObject sets;
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            sets = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("fiscalcore.sets: cannot read " + file, e);
        }
        for (Map.Entry<String, JsonElement> table : sets.entrySet()) {
            if (matcher.match(Uri.parse(SetDbContract.SCHEME + SetDbContract.AUTHORITY + "/" + table.getKey())) < 0) {
                throw new IllegalStateException("fiscalcore.sets: no table " + table.getKey() + " in " + file);
            }
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> column : row.getAsJsonObject().entrySet()) {
                    JsonElement value = column.getValue();
                    if (value.isJsonNull()) {
                        values.putNull(column.getKey());
                    } else if (((JsonPrimitive) value).isNumber()) {
                        values.put(column.getKey(), value.getAsLong());
                    } else {
                        values.put(column.getKey(), value.getAsString());
                    }
                }
                database.insertOrThrow(table.getKey(), null, values);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String[] table = TABLES[match / 2];
        if (match % 2 == 1) {
            selection = DatabaseUtils.concatenateWhere(selection, table[2] + " = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
        }
        Cursor cursor = database.query(table[0], projection, selection, selectionArgs, null, null,
                sortOrder == null ? table[1] : sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
