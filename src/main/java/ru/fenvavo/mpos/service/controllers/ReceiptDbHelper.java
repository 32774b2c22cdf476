/*
 * Gives plain SQLite access to the receipt database shared with greenDAO, using greenDAO's schema
 * version so both sides agree on when an upgrade runs.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

import ru.fenvavo.mpos.service.model.operdb.DaoMaster;

/**
 * Opens oper.db for ReceiptDbProvider: the same file and schema version that FiscalDataHolder
 * writes through greenDAO, so the provider reads the receipts, their details and the Z reports
 * stored there. A new file gets the greenDAO tables.
 */
public class ReceiptDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "oper.db";

    public ReceiptDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }

    /**
     * With ifNotExists true, an upgrade only creates tables that are missing: existing tables and
     * their rows are kept, and nothing is dropped or altered.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }
}
