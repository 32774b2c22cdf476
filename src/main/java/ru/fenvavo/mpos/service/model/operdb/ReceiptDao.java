/*
 * Maps Receipt objects to rows of the SQLite table "receipt" through the greenDAO AbstractDao base
 * class. createTable and dropTable manage the schema. The two bindValues methods copy an entity's
 * fields into statement parameters for writes, and the readEntity methods copy cursor columns back
 * into an entity for reads. All of these share one fixed column order: a Properties ordinal n is
 * the table's column n, statement parameter n+1 and cursor index offset+n. Adding, removing or
 * reordering a column therefore means changing every one of these places together.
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
 * DAO for table "receipt".
*/
public class ReceiptDao extends AbstractDao<Receipt, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "receipt";

    /**
     * Properties of entity Receipt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. Only ReceiptId has the primary-key flag set, and its ordinal 0 matches the
         * key column that readKey reads.
         */
        public final static Property ReceiptId = new Property(0, Long.class, "receiptId", true, "receiptid");
        public final static Property ReceiptOperation = new Property(1, String.class, "receiptOperation", false, "receiptoperation");
        public final static Property ReceiptZNumber = new Property(2, Long.class, "receiptZNumber", false, "receiptznumber");
        public final static Property ReceiptFiscalNumber = new Property(3, Long.class, "receiptFiscalNumber", false, "receiptfiscalnumber");
        public final static Property ReceiptOperatorName = new Property(4, String.class, "receiptOperatorName", false, "receiptoperatorname");
        public final static Property ReceiptTime = new Property(5, String.class, "receiptTime", false, "receipttime");
        public final static Property ReceiptCurrencyName = new Property(6, String.class, "receiptCurrencyName", false, "receiptcurrencyname");
        public final static Property ReceiptNumber = new Property(7, Long.class, "receiptNumber", false, "receiptnumber");
        public final static Property ReceiptFirmName = new Property(8, String.class, "receiptFirmName", false, "receiptfirmname");
        public final static Property ReceiptFirmFiscalNumber = new Property(9, String.class, "receiptFirmFiscalNumber", false, "receiptfirmfiscalnumber");
        /**
         * Amounts are stored as whole Long values, and this column is NOT NULL. The unit of the
         * value is not fixed by this class.
         */
        public final static Property ReceiptAmount = new Property(10, Long.class, "receiptAmount", false, "receiptamount");
        public final static Property ReceiptTaxAmount = new Property(11, Long.class, "receiptTaxAmount", false, "receipttaxamount");
        public final static Property ReceiptBarCode = new Property(12, String.class, "receiptBarCode", false, "receiptbarcode");
        public final static Property ReceiptAddress = new Property(13, String.class, "receiptAddress", false, "receiptaddress");
        public final static Property ReceiptPhoneNumber = new Property(14, String.class, "receiptPhoneNumber", false, "receiptphonenumber");
        public final static Property ReceiptKkmNumber = new Property(15, String.class, "receiptKkmNumber", false, "receiptkkmnumber");
        public final static Property ReceiptKkmRegNumber = new Property(16, String.class, "receiptKkmRegNumber", false, "receiptkkmregnumber");
        public final static Property ReceiptSamNumber = new Property(17, String.class, "receiptSamNumber", false, "receiptsamnumber");
        public final static Property ReceiptTaxType = new Property(18, String.class, "receiptTaxType", false, "receipttaxtype");
        public final static Property ReceiptWebServiceLink = new Property(19, String.class, "receiptWebServiceLink", false, "receiptwebservicelink");
        public final static Property ReceiptHeader1 = new Property(20, String.class, "receiptHeader1", false, "receiptheader1");
        public final static Property ReceiptHeader2 = new Property(21, String.class, "receiptHeader2", false, "receiptheader2");
        public final static Property ReceiptHeader3 = new Property(22, String.class, "receiptHeader3", false, "receiptheader3");
        public final static Property ReceiptFooter1 = new Property(23, String.class, "receiptFooter1", false, "receiptfooter1");
        public final static Property ReceiptFooter2 = new Property(24, String.class, "receiptFooter2", false, "receiptfooter2");
        public final static Property ReceiptFooter3 = new Property(25, String.class, "receiptFooter3", false, "receiptfooter3");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public ReceiptDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the DaoSession to the base class.
     */
    public ReceiptDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running createTable again on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns marked NOT NULL here (operation, time, currency name, receipt number, firm name
        // and amount) are the ones bindValues binds without a null check. AUTOINCREMENT on the key
        // means SQLite never reuses an id, even after rows are deleted. For example, if the
        // largest id ever handed out was 41, the next insert with a null id gets 42.
        db.execSQL("CREATE TABLE " + constraint + "\"receipt\" (" + //
                "\"receiptid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: receiptId
                "\"receiptoperation\" TEXT NOT NULL ," + // 1: receiptOperation
                "\"receiptznumber\" INTEGER," + // 2: receiptZNumber
                "\"receiptfiscalnumber\" INTEGER," + // 3: receiptFiscalNumber
                "\"receiptoperatorname\" TEXT," + // 4: receiptOperatorName
                "\"receipttime\" TEXT NOT NULL ," + // 5: receiptTime
                "\"receiptcurrencyname\" TEXT NOT NULL ," + // 6: receiptCurrencyName
                "\"receiptnumber\" INTEGER NOT NULL ," + // 7: receiptNumber
                "\"receiptfirmname\" TEXT NOT NULL ," + // 8: receiptFirmName
                "\"receiptfirmfiscalnumber\" TEXT," + // 9: receiptFirmFiscalNumber
                "\"receiptamount\" INTEGER NOT NULL ," + // 10: receiptAmount
                "\"receipttaxamount\" INTEGER," + // 11: receiptTaxAmount
                "\"receiptbarcode\" TEXT," + // 12: receiptBarCode
                "\"receiptaddress\" TEXT," + // 13: receiptAddress
                "\"receiptphonenumber\" TEXT," + // 14: receiptPhoneNumber
                "\"receiptkkmnumber\" TEXT," + // 15: receiptKkmNumber
                "\"receiptkkmregnumber\" TEXT," + // 16: receiptKkmRegNumber
                "\"receiptsamnumber\" TEXT," + // 17: receiptSamNumber
                "\"receipttaxtype\" TEXT," + // 18: receiptTaxType
                "\"receiptwebservicelink\" TEXT," + // 19: receiptWebServiceLink
                "\"receiptheader1\" TEXT," + // 20: receiptHeader1
                "\"receiptheader2\" TEXT," + // 21: receiptHeader2
                "\"receiptheader3\" TEXT," + // 22: receiptHeader3
                "\"receiptfooter1\" TEXT," + // 23: receiptFooter1
                "\"receiptfooter2\" TEXT," + // 24: receiptFooter2
                "\"receiptfooter3\" TEXT);"); // 25: receiptFooter3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does nothing instead of failing.
        // Any data in the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"receipt\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Receipt entity) {
        // Clearing first is needed because the statement is reused between rows. A nullable field
        // that is skipped below must come out as NULL, not as the value left over from the
        // previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which becomes NULL, so SQLite assigns the next
        // AUTOINCREMENT value. updateKeyAfterInsert then writes that value back into the entity.
        Long receiptId = entity.getReceiptId();
        if (receiptId != null) {
            stmt.bindLong(1, receiptId);
        }
        // Bound without a null check because the column is NOT NULL. The entity must supply this
        // value, and the same holds for parameters 6 to 9 and 11.
        stmt.bindString(2, entity.getReceiptOperation());
 
        Long receiptZNumber = entity.getReceiptZNumber();
        if (receiptZNumber != null) {
            stmt.bindLong(3, receiptZNumber);
        }
 
        Long receiptFiscalNumber = entity.getReceiptFiscalNumber();
        if (receiptFiscalNumber != null) {
            stmt.bindLong(4, receiptFiscalNumber);
        }
 
        String receiptOperatorName = entity.getReceiptOperatorName();
        if (receiptOperatorName != null) {
            stmt.bindString(5, receiptOperatorName);
        }
        stmt.bindString(6, entity.getReceiptTime());
        stmt.bindString(7, entity.getReceiptCurrencyName());
        // Parameter 8 is column ordinal 7. Every parameter index in this method is the Properties
        // ordinal plus one.
        stmt.bindLong(8, entity.getReceiptNumber());
        stmt.bindString(9, entity.getReceiptFirmName());
 
        String receiptFirmFiscalNumber = entity.getReceiptFirmFiscalNumber();
        if (receiptFirmFiscalNumber != null) {
            stmt.bindString(10, receiptFirmFiscalNumber);
        }
        // The amount goes to parameter 11 (ordinal 10). Its tax amount, parameter 12 just below,
        // is optional and is left as NULL when absent.
        stmt.bindLong(11, entity.getReceiptAmount());
 
        Long receiptTaxAmount = entity.getReceiptTaxAmount();
        if (receiptTaxAmount != null) {
            stmt.bindLong(12, receiptTaxAmount);
        }
 
        String receiptBarCode = entity.getReceiptBarCode();
        if (receiptBarCode != null) {
            stmt.bindString(13, receiptBarCode);
        }
 
        String receiptAddress = entity.getReceiptAddress();
        if (receiptAddress != null) {
            stmt.bindString(14, receiptAddress);
        }
 
        String receiptPhoneNumber = entity.getReceiptPhoneNumber();
        if (receiptPhoneNumber != null) {
            stmt.bindString(15, receiptPhoneNumber);
        }
 
        String receiptKkmNumber = entity.getReceiptKkmNumber();
        if (receiptKkmNumber != null) {
            stmt.bindString(16, receiptKkmNumber);
        }
 
        String receiptKkmRegNumber = entity.getReceiptKkmRegNumber();
        if (receiptKkmRegNumber != null) {
            stmt.bindString(17, receiptKkmRegNumber);
        }
 
        String receiptSamNumber = entity.getReceiptSamNumber();
        if (receiptSamNumber != null) {
            stmt.bindString(18, receiptSamNumber);
        }
 
        String receiptTaxType = entity.getReceiptTaxType();
        if (receiptTaxType != null) {
            stmt.bindString(19, receiptTaxType);
        }
 
        String receiptWebServiceLink = entity.getReceiptWebServiceLink();
        if (receiptWebServiceLink != null) {
            stmt.bindString(20, receiptWebServiceLink);
        }
 
        String receiptHeader1 = entity.getReceiptHeader1();
        if (receiptHeader1 != null) {
            stmt.bindString(21, receiptHeader1);
        }
 
        String receiptHeader2 = entity.getReceiptHeader2();
        if (receiptHeader2 != null) {
            stmt.bindString(22, receiptHeader2);
        }
 
        String receiptHeader3 = entity.getReceiptHeader3();
        if (receiptHeader3 != null) {
            stmt.bindString(23, receiptHeader3);
        }
 
        String receiptFooter1 = entity.getReceiptFooter1();
        if (receiptFooter1 != null) {
            stmt.bindString(24, receiptFooter1);
        }
 
        String receiptFooter2 = entity.getReceiptFooter2();
        if (receiptFooter2 != null) {
            stmt.bindString(25, receiptFooter2);
        }
 
        String receiptFooter3 = entity.getReceiptFooter3();
        if (receiptFooter3 != null) {
            stmt.bindString(26, receiptFooter3);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Receipt entity) {
        // Same binding as the DatabaseStatement version above, but for a raw Android
        // SQLiteStatement. A change to one method has to be made in the other as well, or the two
        // write paths will store different rows.
        stmt.clearBindings();
 
        Long receiptId = entity.getReceiptId();
        if (receiptId != null) {
            stmt.bindLong(1, receiptId);
        }
        stmt.bindString(2, entity.getReceiptOperation());
 
        Long receiptZNumber = entity.getReceiptZNumber();
        if (receiptZNumber != null) {
            stmt.bindLong(3, receiptZNumber);
        }
 
        Long receiptFiscalNumber = entity.getReceiptFiscalNumber();
        if (receiptFiscalNumber != null) {
            stmt.bindLong(4, receiptFiscalNumber);
        }
 
        String receiptOperatorName = entity.getReceiptOperatorName();
        if (receiptOperatorName != null) {
            stmt.bindString(5, receiptOperatorName);
        }
        stmt.bindString(6, entity.getReceiptTime());
        stmt.bindString(7, entity.getReceiptCurrencyName());
        stmt.bindLong(8, entity.getReceiptNumber());
        stmt.bindString(9, entity.getReceiptFirmName());
 
        String receiptFirmFiscalNumber = entity.getReceiptFirmFiscalNumber();
        if (receiptFirmFiscalNumber != null) {
            stmt.bindString(10, receiptFirmFiscalNumber);
        }
        stmt.bindLong(11, entity.getReceiptAmount());
 
        Long receiptTaxAmount = entity.getReceiptTaxAmount();
        if (receiptTaxAmount != null) {
            stmt.bindLong(12, receiptTaxAmount);
        }
 
        String receiptBarCode = entity.getReceiptBarCode();
        if (receiptBarCode != null) {
            stmt.bindString(13, receiptBarCode);
        }
 
        String receiptAddress = entity.getReceiptAddress();
        if (receiptAddress != null) {
            stmt.bindString(14, receiptAddress);
        }
 
        String receiptPhoneNumber = entity.getReceiptPhoneNumber();
        if (receiptPhoneNumber != null) {
            stmt.bindString(15, receiptPhoneNumber);
        }
 
        String receiptKkmNumber = entity.getReceiptKkmNumber();
        if (receiptKkmNumber != null) {
            stmt.bindString(16, receiptKkmNumber);
        }
 
        String receiptKkmRegNumber = entity.getReceiptKkmRegNumber();
        if (receiptKkmRegNumber != null) {
            stmt.bindString(17, receiptKkmRegNumber);
        }
 
        String receiptSamNumber = entity.getReceiptSamNumber();
        if (receiptSamNumber != null) {
            stmt.bindString(18, receiptSamNumber);
        }
 
        String receiptTaxType = entity.getReceiptTaxType();
        if (receiptTaxType != null) {
            stmt.bindString(19, receiptTaxType);
        }
 
        String receiptWebServiceLink = entity.getReceiptWebServiceLink();
        if (receiptWebServiceLink != null) {
            stmt.bindString(20, receiptWebServiceLink);
        }
 
        String receiptHeader1 = entity.getReceiptHeader1();
        if (receiptHeader1 != null) {
            stmt.bindString(21, receiptHeader1);
        }
 
        String receiptHeader2 = entity.getReceiptHeader2();
        if (receiptHeader2 != null) {
            stmt.bindString(22, receiptHeader2);
        }
 
        String receiptHeader3 = entity.getReceiptHeader3();
        if (receiptHeader3 != null) {
            stmt.bindString(23, receiptHeader3);
        }
 
        String receiptFooter1 = entity.getReceiptFooter1();
        if (receiptFooter1 != null) {
            stmt.bindString(24, receiptFooter1);
        }
 
        String receiptFooter2 = entity.getReceiptFooter2();
        if (receiptFooter2 != null) {
            stmt.bindString(25, receiptFooter2);
        }
 
        String receiptFooter3 = entity.getReceiptFooter3();
        if (receiptFooter3 != null) {
            stmt.bindString(26, receiptFooter3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the receipt block in the cursor. A SQL NULL comes
        // back as a null Long, not as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Receipt readEntity(Cursor cursor, int offset) {
        // Reads the columns starting at offset, so the receipt block can sit anywhere in a wider
        // result row. For example, if a join puts the receipt columns after five others (offset
        // 5), receiptAmount is read from index 15. Nullable columns are checked with isNull first,
        // so NULL becomes null instead of 0. NOT NULL columns are read directly.
        Receipt entity = new Receipt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // receiptId
            cursor.getString(offset + 1), // receiptOperation
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // receiptZNumber
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // receiptFiscalNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // receiptOperatorName
            cursor.getString(offset + 5), // receiptTime
            cursor.getString(offset + 6), // receiptCurrencyName
            cursor.getLong(offset + 7), // receiptNumber
            cursor.getString(offset + 8), // receiptFirmName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // receiptFirmFiscalNumber
            cursor.getLong(offset + 10), // receiptAmount
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // receiptTaxAmount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // receiptBarCode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receiptAddress
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // receiptPhoneNumber
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // receiptKkmNumber
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // receiptKkmRegNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // receiptSamNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // receiptTaxType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // receiptWebServiceLink
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // receiptHeader1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // receiptHeader2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // receiptHeader3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // receiptFooter1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiptFooter2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // receiptFooter3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Receipt entity, int offset) {
        // Fills an existing entity in place instead of building a new one, using the same offsets
        // and null handling as the constructor-based readEntity. Every field is overwritten,
        // including the id.
        entity.setReceiptId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiptOperation(cursor.getString(offset + 1));
        entity.setReceiptZNumber(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceiptFiscalNumber(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceiptOperatorName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiptTime(cursor.getString(offset + 5));
        entity.setReceiptCurrencyName(cursor.getString(offset + 6));
        entity.setReceiptNumber(cursor.getLong(offset + 7));
        entity.setReceiptFirmName(cursor.getString(offset + 8));
        entity.setReceiptFirmFiscalNumber(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReceiptAmount(cursor.getLong(offset + 10));
        entity.setReceiptTaxAmount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReceiptBarCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceiptAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReceiptPhoneNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setReceiptKkmNumber(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReceiptKkmRegNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReceiptSamNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReceiptTaxType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReceiptWebServiceLink(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReceiptHeader1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReceiptHeader2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReceiptHeader3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setReceiptFooter1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReceiptFooter2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReceiptFooter3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Receipt entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the SQLite rowId returned by the insert is the
        // value of receiptid. Storing it here lets the entity be updated or deleted by key
        // straight after it is inserted.
        entity.setReceiptId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Receipt entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getReceiptId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Receipt entity) {
        // Tells the base class whether the entity already has an id, that is, whether it was
        // inserted or loaded from a row.
        return entity.getReceiptId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes to existing receipt rows and reload
        // entities in place through the three-argument readEntity.
        return true;
    }
    
}
