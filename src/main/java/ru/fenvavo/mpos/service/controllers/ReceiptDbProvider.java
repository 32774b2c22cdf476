/*
 * Gives other components read-only cursor access to three tables of an operations database
 * (receipt, receiptdetail and zreport) through one provider authority. A static UriMatcher turns
 * each incoming URI into one of six codes: a whole table, or a single row addressed by a trailing
 * number. query uses that code to pick the table, the map of allowed columns, an optional row
 * filter and a fixed ascending order by the table's id column. getType answers only for the
 * whole-table URIs.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;

import ru.fenvavo.mpos.service.model.OperDbContract;

public class ReceiptDbProvider extends ContentProvider {

    /**
     * Match codes returned by uriMatcher. Each odd code addresses a whole table and the next even
     * code addresses one row of that same table; query and getType both switch on them.
     */
    private static final int RECEIPT = 1;
    private static final int RECEIPT_ID = 2;
    private static final int RECEIPT_DETAIL = 3;
    private static final int RECEIPT_DETAIL_ID = 4;
    private static final int Z_REPORT = 5;
    private static final int Z_REPORT_ID = 6;

    /**
     * Built once in the static block and shared by query and getType.
     */
    private static final UriMatcher uriMatcher;
    private static HashMap<String, String> receiptProjectionMap;
    private static HashMap<String, String> receiptDetailProjectionMap;
    private static HashMap<String, String> zReportProjectionMap;

    static{
        // NO_MATCH makes match return -1 for any URI that fits none of the six patterns. The #
        // wildcard accepts only an all-digit segment, so receipt/12 gives RECEIPT_ID while
        // receipt/abc matches nothing.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receipt", RECEIPT);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receipt/#", RECEIPT_ID);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receiptdetail", RECEIPT_DETAIL);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "receiptdetail/#", RECEIPT_DETAIL_ID);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "zreport", Z_REPORT);
        uriMatcher.addURI("ru.fenvavo.provider.assets.oper", "zreport/#", Z_REPORT_ID);

        // Each map sends every column name in the contract's default projection to itself. Once
        // handed to SQLiteQueryBuilder, it limits what a caller may request to exactly those
        // names, and a request for any other column is rejected with IllegalArgumentException.
        receiptProjectionMap = new HashMap<>();
        receiptDetailProjectionMap = new HashMap<>();
        zReportProjectionMap = new HashMap<>();
        for (int i = 0; i < OperDbContract.Receipt.DEFAULT_PROJECTION.length; i++){
            String key = OperDbContract.Receipt.DEFAULT_PROJECTION[i];
            String value = OperDbContract.Receipt.DEFAULT_PROJECTION[i];
            receiptProjectionMap.put(key, value);
        }
        for (int i = 0; i < OperDbContract.ReceiptDetail.DEFAULT_PROJECTION.length; i++){
            String key = OperDbContract.ReceiptDetail.DEFAULT_PROJECTION[i];
            String value = OperDbContract.ReceiptDetail.DEFAULT_PROJECTION[i];
            receiptDetailProjectionMap.put(key, value);
        }
        for (int i = 0; i < OperDbContract.ZReport.DEFAULT_PROJECTION.length; i++){
            String key = OperDbContract.ZReport.DEFAULT_PROJECTION[i];
            String value = OperDbContract.ZReport.DEFAULT_PROJECTION[i];
            zReportProjectionMap.put(key, value);
        }
    }

    private ReceiptDbHelper databaseHelper;

    public ReceiptDbProvider() {
    }

    @Override
    public boolean onCreate() {
        // The helper is created here so it already exists when query first asks it for a readable
        // database.
        databaseHelper = new ReceiptDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode makes the builder check the caller's selection before it runs the statement.
        queryBuilder.setStrict(true);
        // Set by each case below. The caller's sortOrder is never passed to the builder, so a
        // matched URI always returns rows in ascending id order.
        String qOrderBy = null;
        switch (uriMatcher.match(uri)) {
            case RECEIPT:
                queryBuilder.setTables("receipt");
                queryBuilder.setProjectionMap(receiptProjectionMap);
                qOrderBy = "receiptid ASC";
                break;
            case RECEIPT_ID:
                queryBuilder.setTables("receipt");
                queryBuilder.setProjectionMap(receiptProjectionMap);
                // For receipt/42, getPathSegments() is [receipt, 42], so get(1) is "42" and the
                // row filter becomes receiptid=42. The builder joins this filter with AND to any
                // selection the caller supplies.
                queryBuilder.appendWhere("receiptid" + "=" + uri.getPathSegments().get(1));
                qOrderBy = "receiptid ASC";
                break;
            case RECEIPT_DETAIL:
                queryBuilder.setTables("receiptdetail");
                queryBuilder.setProjectionMap(receiptDetailProjectionMap);
                qOrderBy = "receiptdetailid ASC";
                break;
            case RECEIPT_DETAIL_ID:
                queryBuilder.setTables("receiptdetail");
                queryBuilder.setProjectionMap(receiptDetailProjectionMap);
                queryBuilder.appendWhere("receiptdetailid" + "=" + uri.getPathSegments().get(1));
                qOrderBy = "receiptdetailid ASC";
                break;
            case Z_REPORT:
                queryBuilder.setTables("zreport");
                queryBuilder.setProjectionMap(zReportProjectionMap);
                qOrderBy = "zid ASC";
                break;
            case Z_REPORT_ID:
                queryBuilder.setTables("zreport");
                queryBuilder.setProjectionMap(zReportProjectionMap);
                queryBuilder.appendWhere("zid" + "=" + uri.getPathSegments().get(1));
                qOrderBy = "zid ASC";
                break;
        }
        // groupBy and having are both null, so rows come back ungrouped.
        Cursor cursor = queryBuilder.query(
                databaseHelper.getReadableDatabase(),
                projection,
                selection,
                selectionArgs,
                null,
                null,
                qOrderBy);
        // Flags the cursor so that it is told to refresh when a change to this URI is notified
        // through the content resolver.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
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

    @Override
    public String getType(Uri uri) {
        // Only the three whole-table codes map to a directory MIME type. The single-row codes and
        // unmatched URIs fall through to default and throw.
        switch (uriMatcher.match(uri)){
            case RECEIPT:
                return "vnd.android.cursor.dir/vnd.ru.m4bank.receipt";
            case RECEIPT_DETAIL:
                return "vnd.android.cursor.dir/vnd.ru.m4bank.receiptdetail";
            case Z_REPORT:
                return "vnd.android.cursor.dir/vnd.ru.m4bank.zreport";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }
}
