/*
 * Stores ZReport entities in the zreport table through greenDAO's AbstractDao: the static methods
 * create or drop the table, bindValues writes an entity into a reused statement, and readKey and
 * the readEntity methods rebuild entities from a cursor row. Apart from the generated key every
 * column is NOT NULL, so values are bound and read without null checks and every field must be set
 * before an insert. Property ordinals 0 to 17, the createTable column list, bind indexes 1 to 18
 * and cursor positions offset+0 to offset+17 all follow one order. SQLite picks the key when it is
 * null and updateKeyAfterInsert writes it back.
 */
package ru.fenvavo.mpos.service.model.operdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "zreport".
*/
public class ZReportDao extends AbstractDao<ZReport, Long> {

    /**
     * The same identifier is hard-coded in the createTable and dropTable SQL, so both must change
     * with it.
     */
    public static final String TABLENAME = "zreport";

    /**
     * Properties of entity ZReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ZId is the only property flagged as primary key; the rest follow column order, e.g.
         * Footer3 has ordinal 17, is bound at index 18 and is read from offset+17.
         */
        public final static Property ZId = new Property(0, Long.class, "zId", true, "zid");
        public final static Property ZNumber = new Property(1, Long.class, "zNumber", false, "znumber");
        public final static Property ZTotal = new Property(2, Long.class, "zTotal", false, "ztotal");
        public final static Property FirmFiscalNumber = new Property(3, String.class, "firmFiscalNumber", false, "firmfiscalnumber");
        public final static Property Address = new Property(4, String.class, "address", false, "address");
        public final static Property FirmName = new Property(5, String.class, "firmName", false, "firmname");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "phonenumber");
        /**
         * Open and close dates are kept as strings in TEXT columns; this DAO does no date parsing
         * or formatting.
         */
        public final static Property OpenDate = new Property(7, String.class, "openDate", false, "opendate");
        public final static Property CloseDate = new Property(8, String.class, "closeDate", false, "closedate");
        public final static Property TaxAmount = new Property(9, Long.class, "taxAmount", false, "taxamount");
        public final static Property OperationsQty = new Property(10, Long.class, "operationsQty", false, "operationsqty");
        public final static Property CurrencyCode = new Property(11, String.class, "currencyCode", false, "currencycode");
        public final static Property Header1 = new Property(12, String.class, "header1", false, "header1");
        public final static Property Header2 = new Property(13, String.class, "header2", false, "header2");
        public final static Property Header3 = new Property(14, String.class, "header3", false, "header3");
        public final static Property Footer1 = new Property(15, String.class, "footer1", false, "footer1");
        public final static Property Footer2 = new Property(16, String.class, "footer2", false, "footer2");
        public final static Property Footer3 = new Property(17, String.class, "footer3", false, "footer3");
    }


    public ZReportDao(DaoConfig config) {
        super(config);
    }
    
    public ZReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true repeated calls are harmless; with false the statement fails when
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; every other column is NOT
        // NULL, so the database rejects an insert that binds NULL to any of them.
        db.execSQL("CREATE TABLE " + constraint + "\"zreport\" (" +
                "\"zid\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: zId
                "\"znumber\" INTEGER NOT NULL ," + // 1: zNumber
                "\"ztotal\" INTEGER NOT NULL ," + // 2: zTotal
                "\"firmfiscalnumber\" TEXT NOT NULL ," + // 3: firmFiscalNumber
                "\"address\" TEXT NOT NULL ," + // 4: address
                "\"firmname\" TEXT NOT NULL ," + // 5: firmName
                "\"phonenumber\" TEXT NOT NULL ," + // 6: phoneNumber
                "\"opendate\" TEXT NOT NULL ," + // 7: openDate
                "\"closedate\" TEXT NOT NULL ," + // 8: closeDate
                "\"taxamount\" INTEGER NOT NULL ," + // 9: taxAmount
                "\"operationsqty\" INTEGER NOT NULL ," + // 10: operationsQty
                "\"currencycode\" TEXT NOT NULL ," + // 11: currencyCode
                "\"header1\" TEXT NOT NULL ," + // 12: header1
                "\"header2\" TEXT NOT NULL ," + // 13: header2
                "\"header3\" TEXT NOT NULL ," + // 14: header3
                "\"footer1\" TEXT NOT NULL ," + // 15: footer1
                "\"footer2\" TEXT NOT NULL ," + // 16: footer2
                "\"footer3\" TEXT NOT NULL );"); // 17: footer3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"zreport\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity in column order; the SQLiteStatement overload below repeats the same steps
     * and must be changed together with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZReport entity) {
        // Only the key is ever left unbound, so this clear matters for it: after binding a report
        // with id 5, a next report with a null id would otherwise be written with id 5 as well.
        stmt.clearBindings();
 
        Long zId = entity.getZId();
        // Leaving parameter 1 as NULL lets SQLite assign the key on insert.
        if (zId != null) {
            stmt.bindLong(1, zId);
        }
        stmt.bindLong(2, entity.getZNumber());
        stmt.bindLong(3, entity.getZTotal());
        // Strings are bound without null checks, matching the NOT NULL columns; Android's
        // SQLiteStatement.bindString rejects null, so every string field must hold a value before
        // saving.
        stmt.bindString(4, entity.getFirmFiscalNumber());
        stmt.bindString(5, entity.getAddress());
        stmt.bindString(6, entity.getFirmName());
        stmt.bindString(7, entity.getPhoneNumber());
        stmt.bindString(8, entity.getOpenDate());
        stmt.bindString(9, entity.getCloseDate());
        // Tax amount and operation count are bound as plain longs, like the number and total
        // above.
        stmt.bindLong(10, entity.getTaxAmount());
        stmt.bindLong(11, entity.getOperationsQty());
        stmt.bindString(12, entity.getCurrencyCode());
        stmt.bindString(13, entity.getHeader1());
        stmt.bindString(14, entity.getHeader2());
        stmt.bindString(15, entity.getHeader3());
        stmt.bindString(16, entity.getFooter1());
        stmt.bindString(17, entity.getFooter2());
        stmt.bindString(18, entity.getFooter3());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZReport entity) {
        stmt.clearBindings();
 
        Long zId = entity.getZId();
        if (zId != null) {
            stmt.bindLong(1, zId);
        }
        stmt.bindLong(2, entity.getZNumber());
        stmt.bindLong(3, entity.getZTotal());
        stmt.bindString(4, entity.getFirmFiscalNumber());
        stmt.bindString(5, entity.getAddress());
        stmt.bindString(6, entity.getFirmName());
        stmt.bindString(7, entity.getPhoneNumber());
        stmt.bindString(8, entity.getOpenDate());
        stmt.bindString(9, entity.getCloseDate());
        stmt.bindLong(10, entity.getTaxAmount());
        stmt.bindLong(11, entity.getOperationsQty());
        stmt.bindString(12, entity.getCurrencyCode());
        stmt.bindString(13, entity.getHeader1());
        stmt.bindString(14, entity.getHeader2());
        stmt.bindString(15, entity.getHeader3());
        stmt.bindString(16, entity.getFooter1());
        stmt.bindString(17, entity.getFooter2());
        stmt.bindString(18, entity.getFooter3());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0; offset is where this entity's columns begin in
        // the cursor row, which lets them follow other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ZReport readEntity(Cursor cursor, int offset) {
        // Only the key is null-checked; columns 1 to 17 are read directly because the table
        // forbids NULL in them.
        ZReport entity = new ZReport(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // zId
            cursor.getLong(offset + 1), // zNumber
            cursor.getLong(offset + 2), // zTotal
            cursor.getString(offset + 3), // firmFiscalNumber
            cursor.getString(offset + 4), // address
            cursor.getString(offset + 5), // firmName
            cursor.getString(offset + 6), // phoneNumber
            cursor.getString(offset + 7), // openDate
            cursor.getString(offset + 8), // closeDate
            cursor.getLong(offset + 9), // taxAmount
            cursor.getLong(offset + 10), // operationsQty
            cursor.getString(offset + 11), // currencyCode
            cursor.getString(offset + 12), // header1
            cursor.getString(offset + 13), // header2
            cursor.getString(offset + 14), // header3
            cursor.getString(offset + 15), // footer1
            cursor.getString(offset + 16), // footer2
            cursor.getString(offset + 17) // footer3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ZReport entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same positions as the
        // constructor path, so holders of the object see reloaded values.
        entity.setZId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZNumber(cursor.getLong(offset + 1));
        entity.setZTotal(cursor.getLong(offset + 2));
        entity.setFirmFiscalNumber(cursor.getString(offset + 3));
        entity.setAddress(cursor.getString(offset + 4));
        entity.setFirmName(cursor.getString(offset + 5));
        entity.setPhoneNumber(cursor.getString(offset + 6));
        entity.setOpenDate(cursor.getString(offset + 7));
        entity.setCloseDate(cursor.getString(offset + 8));
        entity.setTaxAmount(cursor.getLong(offset + 9));
        entity.setOperationsQty(cursor.getLong(offset + 10));
        entity.setCurrencyCode(cursor.getString(offset + 11));
        entity.setHeader1(cursor.getString(offset + 12));
        entity.setHeader2(cursor.getString(offset + 13));
        entity.setHeader3(cursor.getString(offset + 14));
        entity.setFooter1(cursor.getString(offset + 15));
        entity.setFooter2(cursor.getString(offset + 16));
        entity.setFooter3(cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ZReport entity, long rowId) {
        // rowId is the id SQLite just assigned; storing it in the entity means a later save
        // updates this row instead of inserting another.
        entity.setZId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ZReport entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getZId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ZReport entity) {
        // Requires a non-null entity; false means the report has not been inserted yet.
        return entity.getZId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored reports may be updated and refreshed in place.
        return true;
    }
    
}
