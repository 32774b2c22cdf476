/*
 * Registers ReceiptDbProvider under the contract authority and writes two receipts, one receipt
 * detail and one Z-report through its own DaoReceiptDbHelper over oper.db. It then queries them
 * back through the ContentResolver. Because the writes land on other threads, waitForRows polls
 * each table before any assertion. The queries cover the whole receipt table (SALE expected before
 * REFUND), a single row by appended id, a selection with a bound argument, the Z-report table, and
 * the refusal of an expression outside the projection map.
 */
package ru.fenvavo.mpos.service.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ru.fenvavo.mpos.service.model.OperDbContract;
import ru.fenvavo.mpos.service.model.operdb.Receipt;
import ru.fenvavo.mpos.service.model.operdb.ReceiptDetail;
import ru.fenvavo.mpos.service.model.operdb.ZReport;

/**
 * Job: ReceiptDbProvider answers receipt, receipt-detail and Z-report queries from oper.db, where
 * the fiscal data holder's helper writes them through greenDAO.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptDbProviderTest {

    @Test
    public void answersQueriesFromOperDb() throws Exception {
        // Creates and attaches the provider under the authority, so the resolver routes
        // OperDbContract URIs to it.
        Robolectric.setupContentProvider(ReceiptDbProvider.class, OperDbContract.AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // the helper through which FiscalDataHolder writes (its instance is once per process, so a
        // test builds its own over this test's oper.db)
        DaoReceiptDbHelper writer = new DaoReceiptDbHelper(RuntimeEnvironment.getApplication(), "oper.db");
        // Ids are null so the database assigns them; the id query below expects the REFUND
        // receipt, amount 500, at id 2.
        writer.writeToDatabase(Arrays.asList(
                new Receipt(null, "SALE", 3L, 101L, "Demo cashier", "14.12.26 10:00:00", "RUB", 1L, "Shop",
                        "7700000000", 1500L, 250L, "", "Moscow", "70000000000", "K1", "R1", "S1", "VAT",
                        "http://127.0.0.1", "h1", "h2", "h3", "f1", "f2", "f3"),
                new Receipt(null, "REFUND", 3L, 102L, "Demo cashier", "14.12.26 10:05:00", "RUB", 2L, "Shop",
                        "7700000000", 500L, 83L, "", "Moscow", "70000000000", "K1", "R1", "S1", "VAT",
                        "http://127.0.0.1", "h1", "h2", "h3", "f1", "f2", "f3")));
        writer.writeToDatabase(new ReceiptDetail(null, 1L, "Main", "Coffee", 1000L, 1500L, 250L, 20L));
        writer.writeToDatabase(new ZReport(null, 3L, 1000L, "7700000000", "Moscow", "Shop",
                "70000000000", "14.12.26 08:00:00", "14.12.26 20:00:00", 167L, 2L, "643",
                "h1", "h2", "h3", "f1", "f2", "f3"));

        // the holder writes on its own threads
        waitForRows(resolver, OperDbContract.Receipt.CONTENT_URI, 2);
        waitForRows(resolver, OperDbContract.ReceiptDetail.CONTENT_URI, 1);
        waitForRows(resolver, OperDbContract.ZReport.CONTENT_URI, 1);

        // Only the two projected columns come back, at indexes 0 and 1 in projection order.
        try (Cursor receipts = resolver.query(OperDbContract.Receipt.CONTENT_URI,
                new String[]{OperDbContract.Receipt.RECEIPT_OPERATION, OperDbContract.Receipt.RECEIPT_AMOUNT},
                null, null, null)) {
            assertTrue(receipts.moveToFirst());
            assertEquals("SALE", receipts.getString(0));
            assertEquals(1500L, receipts.getLong(1));
            assertTrue(receipts.moveToNext());
            assertEquals("REFUND", receipts.getString(0));
        }
        // Appending 2 to the id base URI must select exactly one row, the second receipt written.
        try (Cursor second = resolver.query(ContentUris.withAppendedId(OperDbContract.Receipt.CONTENT_ID_URI_BASE, 2),
                new String[]{OperDbContract.Receipt.RECEIPT_AMOUNT}, null, null, null)) {
            assertEquals(1, second.getCount());
            assertTrue(second.moveToFirst());
            assertEquals(500L, second.getLong(0));
        }
        // The selection uses a ? placeholder, with "REFUND" passed separately as its argument.
        try (Cursor selected = resolver.query(OperDbContract.Receipt.CONTENT_URI,
                new String[]{OperDbContract.Receipt.RECEIPT_NUMBER},
                OperDbContract.Receipt.RECEIPT_OPERATION + " = ?", new String[]{"REFUND"}, null)) {
            assertEquals(1, selected.getCount());
        }
        try (Cursor z = resolver.query(OperDbContract.ZReport.CONTENT_URI,
                new String[]{OperDbContract.ZReport.Z_NUMBER, OperDbContract.ZReport.FIRM_NAME}, null, null, null)) {
            assertTrue(z.moveToFirst());
            assertEquals(3L, z.getLong(0));
            assertEquals("Shop", z.getString(1));
        }
        // strict projection: a column the contract does not publish is refused
        try {
            // An SQL expression in place of a column name must throw IllegalArgumentException;
            // reaching fail() means the provider evaluated it.
            resolver.query(OperDbContract.Receipt.CONTENT_URI, new String[]{"sqlite_version()"}, null, null, null);
            fail("column outside the projection map was answered");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 s, counting all rows with a null
     * projection. It returns as soon as at least the given number is present, so extra rows also
     * pass, and otherwise fails naming the URI.
     */
    private static void waitForRows(ContentResolver resolver, Uri uri, int rows) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor.getCount() >= rows) {
                    return;
                }
            }
            Thread.sleep(50);
        }
        fail("rows not written to " + uri);
    }
}
